/*
 * Exercises linking to Google Drive, syncing and unlinking through the running app, with a second
 * vault (OtherVault) acting as another device on the same account. setUp resets sign-in and
 * WorkManager, and most tests then start from linkedApp, which seeds an unlocked vault, clicks
 * Link, answers the sign-in intent and waits for the first sync to set lastSync. Changes from the
 * other vault reach the app only through the vault file both read and write, so assertions check
 * the app's list, its repository or that file. VaultRun.waitUntil covers the asynchronous sync and
 * WorkManager steps.
 */
package drive

import android.accounts.AccountManager
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.activity.ActivityRegistryImpl
import app.ui.stretchHash
import app.vault.VaultSettings
import com.caltatro.passwordvault.R
import com.caltatro.passwordvault.VaultRun
import com.caltatro.passwordvault.VaultRun.entry
import com.caltatro.passwordvault.feature.MainActivity
import com.caltatro.passwordvault.repository.database.VaultEntry
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.sun.net.httpserver.HttpServer
import crypto.CryptoImpl
import dispatchers.DispatcherProviderFactory
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lookup.StringLookupImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import repository.DataEntryRepositoryImpl

/** Drive jobs 25–29 through PasswordVaultApplication and MainActivity, against the Drive stand-in. */
@RunWith(RobolectricTestRunner::class)
class DriveJobsTest {
    @get:Rule
    val driveFolder = TemporaryFolder()

    private val app get() = VaultRun.app

    @Before
    fun setUp() {
        // Each test gets its own temporary folder for this property, which the TemporaryFolder
        // rule deletes afterwards.
        System.setProperty("google.drive.standin.dir", driveFolder.root.path)
        // Signing out means each test begins without an account, so linking has to go through the
        // sign-in intent that answerSignIn answers.
        GoogleSignIn.getClient(app, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
        // What WorkManager's on-demand start does with the application's Configuration, on a fresh
        // in-memory database for each run (its instance is otherwise kept across Robolectric runs).
        val config = (app as Configuration.Provider).workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true))
    }

    /** The app, linked, after the sync linking starts has written the vault file. */
    private fun linkedApp(vararg entries: VaultEntry, photoUrl: String? = null): ActivityController<MainActivity> {
        VaultRun.unlockedVault(*entries)
        val controller = VaultRun.launch()
        // Clicking Link starts an activity for result; answerSignIn takes that pending request, so
        // it has to follow the click before waiting for the sync.
        shadowOf(controller.get()).clickMenuItem(R.id.link)
        answerSignIn(controller.get(), photoUrl)
        VaultRun.waitUntil { VaultRun.settings().lastSync > 0 }
        return controller
    }

    private fun vaultFile(): String? {
        val helper = DriveManager(app, ActivityRegistryImpl(), VaultRun.settings()).createDriveService()!!
        // The file name comes from the stretched hash of SEED, the same seed
        // VaultRun.unlockedVault stores, so the app and OtherVault look up the same file.
        val file = helper.findFile("Vault_${SEED.stretchHash()}.txt") ?: return null
        return helper.readFile(file.id)
    }

    private fun listed(activity: Activity): List<String> {
        val list = VaultRun.find<RecyclerView>(activity.window.decorView) ?: return emptyList()
        // Gathers the visible texts of every view under the list; distinct removes repeats.
        return VaultRun.all(list).flatMap { VaultRun.texts(it) }.distinct()
    }

    private val appRepository by lazy { DataEntryRepositoryImpl(DispatcherProviderFactory.create(), app, VaultRun.settings()) }

    private fun appEntries() = runBlocking { appRepository.getAll().first() }

    /**
     * single() also asserts that exactly one work item exists under the sync worker's unique name.
     */
    private fun syncWork() =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("com.caltatro.passwordvault.sync_worker").get().single()

    /** Another device: the same app's Drive and storage classes on their own files, with its own activity. */
    private class OtherVault(base: Context) : ContextWrapper(base) {
        // Returning this as the application context keeps code that asks for it on the renamed
        // storage, where the other_ prefix on database and preference names keeps this vault off
        // the app's own files.
        override fun getApplicationContext() = this
        override fun getDatabasePath(name: String) = super.getDatabasePath("other_$name")
        override fun getSharedPreferences(name: String, mode: Int) = super.getSharedPreferences("other_$name", mode)

        // The same SEED as the app's vault gives both the same vault file name.
        private val prefs = VaultSettings(this).apply { cryptoSeed = SEED }
        // A bare FragmentActivity hosts the sign-in request; it is only created here and started
        // in linkAndSync.
        private val host = Robolectric.buildActivity(FragmentActivity::class.java).create()
        private val drive = DriveManager(this, ActivityRegistryImpl().apply { attachActivity(host.get()) }, prefs)
        private val dispatchers = DispatcherProviderFactory.create()
        private val strings = StringLookupImpl(this)
        val repo = DataEntryRepositoryImpl(dispatchers, this, prefs)
        private val sync = SyncManagerImpl(strings, drive, repo, prefs, dispatchers, CryptoImpl(dispatchers, prefs, strings))

        // The host is resumed before link starts sign-in, answerSignIn then answers that request,
        // and the first sync runs to completion under runBlocking before the method returns.
        fun linkAndSync() = apply {
            host.start().resume()
            drive.link()
            answerSignIn(host.get())
            sync()
        }

        fun sync() = runBlocking { sync.sync() }

        fun entries() = runBlocking { repo.getAll().first() }
    }

    @Test
    fun linkShowsLinkedAndItsFirstSyncWritesTheVaultFile() {
        val activity = linkedApp(entry("Bank", "secret1")).get()

        VaultRun.waitUntil { app.getString(R.string.link_complete) in VaultRun.texts(activity.window.decorView) }
        assertTrue(VaultRun.settings().isGoogleDriveLinked)
        assertEquals(WorkInfo.State.ENQUEUED, syncWork().state)
        val text = vaultFile()!!
        // With one entry the file has one line, and neither the description nor the password
        // appears in it as plain text.
        assertEquals(1, text.trim().lines().size)
        assertFalse(text.contains("Bank") || text.contains("secret1"))
    }

    @Test
    fun aRestartReconnectsSilentlyAndSyncs() {
        // After destroying the linked activity and zeroing lastSync, only a new sync on relaunch
        // can make lastSync positive again, and link_complete must not show because no sign-in was
        // requested.
        linkedApp().pause().stop().destroy()
        VaultRun.settings().lastSync = 0

        val activity = VaultRun.launch().get()
        VaultRun.waitUntil { VaultRun.settings().lastSync > 0 }
        assertFalse(app.getString(R.string.link_complete) in VaultRun.texts(activity.window.decorView))
    }

    @Test
    fun aStartLinkedWithNoSignedInAccountOffersToLinkAgain() {
        VaultRun.unlockedVault()
        // The linked flag is set while no account is signed in (setUp signed out), so the menu
        // offers Link and hides Sync.
        VaultRun.settings().isGoogleDriveLinked = true

        val menu = VaultRun.launch().get().findViewById<Toolbar>(R.id.toolbar)!!.menu
        assertTrue(menu.findItem(R.id.link).isVisible)
        assertFalse(menu.findItem(R.id.sync).isVisible)
    }

    @Test
    fun anEntrySyncedFromOneVaultAppearsInAFreshOneLinkedToTheSameAccount() {
        // The other vault links and syncs, then adds Bank and syncs again, so the file already
        // holds the entry before the app links.
        val other = OtherVault(app).linkAndSync()
        runBlocking { other.repo.save(entry("Bank", "secret1")) }
        other.sync()

        val activity = linkedApp().get()
        VaultRun.waitUntil { "Bank" in listed(activity) }
        assertEquals("secret1", appEntries().single().password)
    }

    @Test
    fun aNewerServerCopyWinsAndADeletionPropagates() {
        val activity = linkedApp(entry("Bank", "secret1"), entry("Mail", "secret3")).get()
        val other = OtherVault(app).linkAndSync()
        // Sorted by description, the destructuring gives Bank, then Mail.
        val (bank, mail) = other.entries().sortedBy { it.description }
        runBlocking { other.repo.update(bank.copy(password = "secret2")) }
        runBlocking { other.repo.deleteEntry(mail.id) }
        other.sync()

        shadowOf(activity).clickMenuItem(R.id.sync)
        VaultRun.waitUntil { listed(activity).let { "Bank" in it && "Mail" !in it } }
        // Deleted entries may remain as rows flagged deleted, so only the others are compared;
        // Bank now carries the newer password from the other vault.
        assertEquals(listOf("secret2"), appEntries().filter { !it.deleted }.map { it.password })
    }

    @Test
    fun unlinkGoesIdleAndCancelsThePeriodicSync() {
        val activity = linkedApp().get()
        shadowOf(activity).clickMenuItem(R.id.unlink)

        VaultRun.waitUntil { app.getString(R.string.unlink_complete) in VaultRun.texts(activity.window.decorView) }
        assertFalse(VaultRun.settings().isGoogleDriveLinked)
        assertEquals(WorkInfo.State.CANCELLED, syncWork().state)
    }

    @Test
    fun thePeriodicWorkRunsASyncThroughTheAppsWorkerFactory() {
        linkedApp()
        val other = OtherVault(app).linkAndSync()
        runBlocking { other.repo.save(entry("Bank")) }
        other.sync()

        (WorkManager.getInstance(app) as WorkManagerImpl).startWork(syncWork().id.toString())
        VaultRun.waitUntil { appEntries().map { it.description } == listOf("Bank") }
    }

    /** Account info from the list menu, checked for the account's e-mail and a last sync. */
    private fun openAccountInfo(activity: Activity): Dialog {
        shadowOf(activity).clickMenuItem(R.id.drive_info)
        VaultRun.idle()
        val dialog = ShadowDialog.getLatestDialog()
        val texts = VaultRun.texts(dialog.window!!.decorView)
        assertTrue(EMAIL in texts)
        // The last_sync label is formatted with an empty argument to get its prefix, and the line
        // must not end with the never text, which shows a sync time is displayed.
        assertTrue(texts.any { it.startsWith(app.getString(R.string.last_sync, "")) && !it.endsWith(app.getString(R.string.never)) })
        return dialog
    }

    @Test
    fun accountInfoShowsTheAccountItsPhotoAndLastSyncAndUnlinks() {
        // An 8×8 PNG is served on a free local port (port 0) as the account photo, and the handler
        // records the query string of the request.
        val photo = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        var query: String? = null
        server.createContext("/photo.png") { query = it.requestURI.query; it.sendResponseHeaders(200, photo.size().toLong()); it.responseBody.use { out -> photo.writeTo(out) } }
        server.start()
        try {
            val activity = linkedApp(photoUrl = "http://127.0.0.1:${server.address.port}/photo.png?sz=50").get()
            val dialog = openAccountInfo(activity)
            VaultRun.waitUntil { dialog.findViewById<ImageView>(R.id.user_avatar)!!.drawable is RoundedBitmapDrawable }
            // The request arrives with sz set to the avatar dimension in pixels, not the 50 of the
            // URL passed to sign-in.
            assertEquals("sz=${app.resources.getDimensionPixelSize(R.dimen.avatar_dimension)}", query)

            dialog.findViewById<View>(R.id.disconnect)!!.performClick()
            VaultRun.waitUntil { !VaultRun.settings().isGoogleDriveLinked }
        } finally {
            // Stopping with no delay in finally frees the port even if an assertion failed.
            server.stop(0)
        }
    }

    @Test
    fun accountInfoForAnAccountWithoutAPhotoKeepsTheDefaultIconAndUnlinks() {
        val activity = linkedApp().get()
        val dialog = openAccountInfo(activity)
        val avatar = dialog.findViewById<ImageView>(R.id.user_avatar)!!
        assertNotNull(avatar.drawable)
        // Without a photo the avatar keeps a drawable that is not a RoundedBitmapDrawable and has
        // a tint applied.
        assertFalse(avatar.drawable is RoundedBitmapDrawable)
        assertNotNull(avatar.imageTintList)

        dialog.findViewById<View>(R.id.disconnect)!!.performClick()
        VaultRun.waitUntil { !VaultRun.settings().isGoogleDriveLinked }
    }

    private companion object {
        const val SEED = "seed of a test vault"
        const val EMAIL = "vault.user@example.com"

        /** Answers the sign-in intent as the account picker would (README, Stand-ins). */
        fun answerSignIn(activity: FragmentActivity, photoUrl: String? = null) {
            val shadow = shadowOf(activity)
            // Takes the intent the activity started for result; if nothing was started this
            // throws, so a sign-in must have been requested.
            val request = shadow.nextStartedActivityForResult.intent
            // The answer copies the request and adds the account name, and the photo extra only
            // when a URL is given.
            val answer = Intent(request).putExtra(AccountManager.KEY_ACCOUNT_NAME, EMAIL)
            if (photoUrl != null) answer.putExtra(GoogleSignIn.EXTRA_PHOTO_URL, photoUrl)
            // RESULT_OK hands the answer back to the activity as a completed sign-in.
            shadow.receiveResult(request, Activity.RESULT_OK, answer)
        }
    }
}
