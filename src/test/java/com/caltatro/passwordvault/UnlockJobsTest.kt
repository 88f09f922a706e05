/*
 * Drives the unlock flow through MainActivity: first-run onboarding that stores a seed and a
 * stretched PIN, PIN and biometric unlocking of a vault marked expired, locking again after time
 * away, and the countdown of wrong PINs that wipes the vault before exiting. The helpers read the
 * current fragment's data binding, type into fields through their IME action, and enter a PIN and
 * click submit, each idling the main looper afterwards so the test sees the result. Settings are
 * the app's own preferences obtained through VaultRun, so what the app writes is visible here and
 * what the test writes is seen by the app.
 */
package com.caltatro.passwordvault

import android.hardware.biometrics.BiometricManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentOnboardingBinding
import app.ui.stretchHash
import com.caltatro.passwordvault.VaultRun.entry
import com.caltatro.passwordvault.feature.MainActivity
import com.caltatro.passwordvault.repository.database.VaultEntry
import dispatchers.DispatcherProviderFactory
import java.security.Permission
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast
import repository.DataEntryRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class UnlockJobsTest {
    private val settings get() = VaultRun.settings()

    private fun MainActivity.nav(): NavController = findNavController(R.id.nav_host_fragment)

    /**
     * Reads the binding of the navigation host's primary child fragment, the screen currently
     * shown; it throws if no fragment is primary or its view has no binding.
     */
    private fun <T : ViewDataBinding> MainActivity.screen(): T {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return DataBindingUtil.getBinding(host.childFragmentManager.primaryNavigationFragment!!.requireView())!!
    }

    /** The keyboard's action key sends the action the field asks for. */
    private fun TextView.type(text: String) {
        setText(text)
        // Masking imeOptions strips the flag bits, so only the action id such as done or next
        // reaches the field's editor-action handling.
        onEditorAction(imeOptions and EditorInfo.IME_MASK_ACTION)
        VaultRun.idle()
    }

    private fun MainActivity.enterPin(pin: String) {
        findViewById<TextView>(R.id.pin)!!.setText(pin)
        findViewById<View>(R.id.submit_button)!!.performClick()
        VaultRun.idle()
    }

    private fun lockedVault(vararg entries: VaultEntry) {
        VaultRun.unlockedVault(*entries)
        // Marking an otherwise unlocked vault as expired makes the launch stop at the PIN screen,
        // which the callers wait for.
        settings.isExpired = true
    }

    private fun MainActivity.waitFor(destination: Int) = VaultRun.waitUntil { nav().currentDestination?.id == destination }

    @Test
    fun firstRunStoresSeedAndPinAndShowsTheList() {
        val activity = VaultRun.launch().get()
        activity.waitFor(R.id.onboardingFragment)
        val binding = activity.screen<FragmentOnboardingBinding>()

        // The short value is not accepted and the password layout stays hidden; the longer one
        // shows it, after which the strength view appears asynchronously.
        binding.passwordInput.type("short")
        assertFalse(binding.passwordLayout.isShown)
        binding.passwordInput.type("correct horse battery")
        assertTrue(binding.passwordLayout.isShown)
        VaultRun.waitUntil { binding.strengthView.isShown }
        binding.pinInput.type(VaultRun.PIN)

        activity.waitFor(R.id.dataListFragment)
        assertTrue(settings.cryptoSeed!!.isNotEmpty())
        // The PIN is kept only as its stretchHash, so equality with the hashed test PIN shows the
        // typed PIN was stored.
        assertEquals(VaultRun.PIN.stretchHash(), settings.pin)
    }

    @Test
    fun lockedVaultAsksForThePinAndOnlyTheRightOneUnlocks() {
        lockedVault()
        val activity = VaultRun.launch().get()
        activity.waitFor(R.id.pinFragment)

        // A wrong PIN shows the incorrect_pin toast and leaves navigation on the PIN screen.
        activity.enterPin("9999")
        assertEquals(activity.getString(R.string.incorrect_pin), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.pinFragment, activity.nav().currentDestination?.id)

        activity.enterPin(VaultRun.PIN)
        activity.waitFor(R.id.dataListFragment)
        // A successful unlock also clears the expired flag.
        assertFalse(settings.isExpired)
    }

    @Test
    fun backOnThePinScreenFinishesTheActivity() {
        lockedVault()
        val activity = VaultRun.launch().get()
        activity.waitFor(R.id.pinFragment)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun biometricSuccessUnlocksAndAPlainMissSaysNothing() {
        lockedVault()
        // Letting the shadow biometric manager report that it can authenticate makes the PIN
        // screen open a biometric prompt, which the test waits for before acting on it.
        Shadow.extract<ShadowBiometricManager>(VaultRun.app.getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(true)
        val activity = VaultRun.launch().get()
        activity.waitFor(R.id.pinFragment)
        VaultRun.waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }

        // A single failed attempt must neither show a toast nor navigate; only the successful one
        // moves on to the list.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        VaultRun.idle()
        assertEquals(0, ShadowToast.shownToastCount())
        assertEquals(R.id.pinFragment, activity.nav().currentDestination?.id)

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        activity.waitFor(R.id.dataListFragment)
    }

    @Test
    fun leavingLocksOnlyAfterTheExpiryTime() {
        VaultRun.unlockedVault()
        val controller = VaultRun.launch()
        val activity = controller.get()
        activity.waitFor(R.id.dataListFragment)

        // Stops the activity, moves lastUsage back by the given seconds in milliseconds (110 s
        // becomes 110000 ms), then restarts it, so the app sees that much time away on resume
        // without the clock moving.
        fun leaveFor(seconds: Long) {
            controller.pause().stop()
            settings.lastUsage -= seconds * 1000
            controller.restart().start().resume()
            VaultRun.idle()
        }

        // Ten seconds short of the expiry time keeps the list.
        leaveFor(settings.expiryTime - 10L)
        assertEquals(R.id.dataListFragment, activity.nav().currentDestination?.id)

        // An expiry time of -1 turns locking off: a full day away still keeps the list.
        settings.expiryTime = -1
        leaveFor(24 * 3600L)
        assertEquals(R.id.dataListFragment, activity.nav().currentDestination?.id)

        // With 120 s as expiry, 121 s away is past it and lands on the PIN screen.
        settings.expiryTime = 120
        leaveFor(121)
        assertEquals(R.id.pinFragment, activity.nav().currentDestination?.id)
    }

    /**
     * Written by the security manager below when the app calls System.exit, then checked by the
     * test.
     */
    private var exitStatus: Int? = null
    private var wipedBeforeExit = false
    private val previousSecurityManager = System.getSecurityManager()

    /**
     * Puts back the security manager the wipe test replaces, so later tests in the same JVM run
     * with the previous one.
     */
    @After
    fun restoreSecurityManager() = System.setSecurityManager(previousSecurityManager)

    @Test
    fun wrongPinsCountDownAndTheLastOneWipesBeforeExiting() {
        lockedVault(entry("bank"))
        settings.pinWipe = true
        settings.pinCountRemaining = 3
        // A repository on the app's own settings reads the same stored entries, so the test can
        // count them before and after the wipe.
        val repository = DataEntryRepositoryImpl(DispatcherProviderFactory.create(), VaultRun.app, settings)
        val activity = VaultRun.launch().get()
        activity.waitFor(R.id.pinFragment)

        activity.enterPin("0000")
        // With 3 attempts allowed, each wrong PIN lowers the count and the toast names what is
        // left, in the singular at 1.
        assertEquals("Incorrect PIN, 2 attempts remaining", ShadowToast.getTextOfLatestToast())
        activity.enterPin("0000")
        assertEquals("Incorrect PIN, 1 attempt remaining", ShadowToast.getTextOfLatestToast())
        assertEquals(1, settings.pinCountRemaining)
        // Before the last attempt nothing is wiped yet: the PIN is still set and the one entry
        // remains.
        assertNotEquals("", settings.pin)
        assertEquals(1, runBlocking { repository.getAll().first().size })

        // This manager allows every permission but intercepts exit: it records the status and
        // whether the PIN and the entries were already empty at that moment, then throws so the
        // JVM keeps running.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) = Unit
            override fun checkExit(status: Int) {
                exitStatus = status
                wipedBeforeExit = settings.pin.isEmpty() && runBlocking { repository.getAll().first().isEmpty() }
                throw SecurityException("exit($status) stopped by the test")
            }
        })
        activity.enterPin("0000")
        // The exit comes after work off the main thread, so the test polls until the manager has
        // recorded it.
        VaultRun.waitUntil { exitStatus != null }
        assertEquals(1, exitStatus)
        assertTrue(wipedBeforeExit)
    }
}
