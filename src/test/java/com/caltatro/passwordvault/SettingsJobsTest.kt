/*
 * Robolectric tests for the settings and about screens. They check that the theme choice is stored
 * and applied when the activity is recreated. They check that the background-lock timeout and the
 * PIN wipe toggle are stored and honoured when the app comes back. They also check that changing
 * the PIN needs the current PIN, and that the about dialog shows the version, opens feedback and
 * lists licences. openSettings reaches the settings screen from the menu. choose picks a list
 * preference's entry. leaveAndReturn simulates time away by backdating lastUsage between stop and
 * restart, and enterPin drives the PIN screen.
 */
package com.caltatro.passwordvault

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.view.HtmlHeaderView
import com.caltatro.passwordvault.feature.MainActivity
import com.caltatro.passwordvault.feature.list.LicenseRegistry
import com.caltatro.passwordvault.feature.settings.SettingsFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private fun MainActivity.navController() = findNavController(R.id.nav_host_fragment)

    /**
     * The nav host's primary navigation fragment is the destination fragment currently shown.
     */
    private fun MainActivity.currentFragment(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun MainActivity.openSettings(): SettingsFragment {
        shadowOf(this).clickMenuItem(R.id.settings)
        VaultRun.waitUntil { currentFragment() is SettingsFragment }
        return currentFragment() as SettingsFragment
    }

    private fun latestDialog(): AlertDialog {
        VaultRun.waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Taps the preference and picks the list entry at [index] in its dialog. */
    private fun choose(preference: Preference, index: Int) {
        preference.performClick()
        // Clicks the row at index in the dialog's list, then idles so the choice is stored.
        shadowOf(latestDialog().listView).performItemClick(index)
        VaultRun.idle()
    }

    /** Leaves the app for [seconds] and comes back, as the lock rule sees it. */
    private fun leaveAndReturn(controller: org.robolectric.android.controller.ActivityController<MainActivity>, seconds: Int) {
        // lastUsage is backdated after pause and stop and before restart. On return the lock
        // therefore sees the app as away for seconds. For example, 90 gives the current time minus
        // 90 000 ms.
        controller.pause().stop()
        VaultRun.settings().lastUsage = System.currentTimeMillis() - seconds * 1000L
        controller.restart().start().resume()
        VaultRun.idle()
    }

    private fun MainActivity.enterPin(pin: String) {
        // Uses the first text field and the first MaterialButton under the decor view, as laid out
        // on the PIN screen.
        VaultRun.find<TextInputEditText>(window.decorView)!!.setText(pin)
        VaultRun.find<MaterialButton>(window.decorView)!!.performClick()
        VaultRun.idle()
    }

    @Test
    fun darkThemeIsStoredAndAppliedToTheRecreatedActivity() {
        VaultRun.unlockedVault()
        val controller = VaultRun.launch()
        val first = controller.get()
        // Index 1 of the theme list is stored as theme 1.
        choose(first.openSettings().findPreference("theme")!!, 1)

        assertEquals(1, VaultRun.settings().theme)
        // Choosing a theme recreates the activity, so the controller must hand back a new
        // instance.
        VaultRun.waitUntil { controller.get() !== first }
        val nightMode = controller.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        assertEquals(Configuration.UI_MODE_NIGHT_YES, nightMode)
    }

    @Test
    fun timeoutAndWipeToggleAreStoredAndReadByTheLock() {
        VaultRun.unlockedVault()
        val controller = VaultRun.launch()
        val activity = controller.get()
        val settingsFragment = activity.openSettings()
        val backgroundLock = settingsFragment.findPreference<ListPreference>("background_lock")!!

        // Index 0 stores -1, which the summary shows as never.
        choose(backgroundLock, 0)
        assertEquals(-1, VaultRun.settings().expiryTime)
        assertEquals(activity.getString(R.string.never), backgroundLock.summary)
        // With no timeout, even an hour away leaves settings open.
        leaveAndReturn(controller, 3600)
        assertEquals(R.id.settingsFragment, activity.navController().currentDestination?.id)

        // Index 2 stores 60. A 30-second absence keeps settings open, while 90 seconds locks to
        // the PIN screen.
        choose(backgroundLock, 2)
        assertEquals(60, VaultRun.settings().expiryTime)
        // Clicking the toggle switches pin_wipe on.
        settingsFragment.findPreference<Preference>("pin_wipe")!!.performClick()
        assertEquals(true, VaultRun.settings().pinWipe)
        leaveAndReturn(controller, 30)
        assertEquals(R.id.settingsFragment, activity.navController().currentDestination?.id)
        leaveAndReturn(controller, 90)
        assertEquals(R.id.pinFragment, activity.navController().currentDestination?.id)

        // With the wipe toggle on, a wrong PIN counts down the attempts left.
        activity.enterPin("9999")
        // The stored counter reads 7 after a single wrong PIN.
        assertEquals(7, VaultRun.settings().pinCountRemaining)
    }

    @Test
    fun changePinNeedsTheCurrentPinThenTheNewOneUnlocks() {
        VaultRun.unlockedVault()
        val controller = VaultRun.launch()
        val activity = controller.get()
        activity.openSettings().findPreference<Preference>("change_pin")!!.performClick()
        val dialog = latestDialog()
        val current = dialog.findViewById<EditText>(R.id.pin)!!
        val newPin = dialog.findViewById<EditText>(R.id.new_pin)!!
        val currentLayout = dialog.findViewById<TextInputLayout>(R.id.input_layout_current_pin)!!

        // "0000" is taken as the wrong current PIN. The dialog stays open with the error on the
        // current-PIN field.
        current.setText("0000")
        newPin.setText("5678")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(activity.getString(R.string.incorrect_pin), currentLayout.error)
        assertEquals(true, dialog.isShowing)

        // No looper run while the error shows: Material 1.4's TextInputLayout re-posts a layout on
        // every frame with its error icon under Robolectric, so idle() would never return.
        current.setText(VaultRun.PIN)
        // With the right current PIN, the dialog closes at once.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(false, dialog.isShowing)
        VaultRun.idle()

        // After locking, the old PIN is refused and the screen stays on the PIN destination. Only
        // the new PIN leads back to settings.
        leaveAndReturn(controller, 3600)
        assertEquals(R.id.pinFragment, activity.navController().currentDestination?.id)
        activity.enterPin(VaultRun.PIN)
        assertEquals(R.id.pinFragment, activity.navController().currentDestination?.id)
        activity.enterPin("5678")
        VaultRun.waitUntil { activity.navController().currentDestination?.id == R.id.settingsFragment }
    }

    @Test
    fun aboutShowsTheVersionOpensFeedbackAndListsTheLicences() {
        VaultRun.unlockedVault()
        val activity = VaultRun.launch().get()
        shadowOf(activity).clickMenuItem(R.id.about)
        var dialog = latestDialog()
        // The title is formatted with both the version name and the version code.
        val title = activity.getString(R.string.about_title, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
        assertTrue(title in VaultRun.texts(dialog.window!!.decorView))

        // The negative button starts a SENDTO feedback intent, which is recorded on the
        // application's shadow.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        VaultRun.idle()
        val feedback = shadowOf(VaultRun.app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, feedback.action)
        assertEquals(activity.getString(R.string.feedback_on, BuildConfig.VERSION_NAME), feedback.getStringExtra(Intent.EXTRA_SUBJECT))

        shadowOf(activity).clickMenuItem(R.id.about)
        dialog = latestDialog()
        // The licenses view opens the licences dialog destination.
        dialog.findViewById<android.view.View>(R.id.licenses)!!.performClick()
        VaultRun.waitUntil { activity.navController().currentDestination?.id == R.id.licensesDialogFragment }
        val licences = latestDialog()
        val headers = VaultRun.all(licences.window!!.decorView).filterIsInstance<HtmlHeaderView>()
        // The dialog shows one HtmlHeaderView per licence in the registry, and the first header
        // reads Dagger and its header text.
        assertEquals(LicenseRegistry.getLicenses().size, headers.size)
        assertEquals(listOf("Dagger", activity.getString(R.string.dagger_license_header)), VaultRun.texts(headers.first()))
    }
}
