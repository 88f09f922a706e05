package drive

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.activity.ActivityRegistryImpl
import app.ui.stretchHash
import app.vault.VaultSettings
import com.caltatro.passwordvault.repository.database.VaultEntry
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import crypto.CryptoImpl
import dispatchers.DispatcherProviderFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lookup.StringLookupImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.DataEntryRepositoryImpl

/** Drive jobs 25, 26, 27 and 29 on the objects AppComponent builds, against the Drive stand-in. */
@RunWith(RobolectricTestRunner::class)
// A plain Application until PasswordVaultApplication compiles.
@Config(application = android.app.Application::class)
class DriveJobsTest {
    @get:Rule
    val driveFolder = TemporaryFolder()

    private val app: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        System.setProperty("google.drive.standin.dir", driveFolder.root.path)
        val config = Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true))
    }

    /** One install of the app: its own preferences and database files under [context]. */
    private class Vault(context: Context) {
        val prefs = VaultSettings(context).apply { cryptoSeed = SEED }
        private val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        private val registry = ActivityRegistryImpl().apply { attachActivity(controller.get()) }
        val drive = DriveManager(context, registry, prefs)
        private val dispatchers = DispatcherProviderFactory.create()
        private val strings = StringLookupImpl(context)
        val repo = DataEntryRepositoryImpl(dispatchers, context, prefs)
        val sync = SyncManagerImpl(strings, drive, repo, prefs, dispatchers, CryptoImpl(dispatchers, prefs, strings))

        init {
            controller.start().resume()
        }

        /** The menu's link: the sign-in intent goes out through the launcher and the picker answers it. */
        fun link() {
            drive.link()
            val shadow = shadowOf(controller.get())
            val request = shadow.nextStartedActivityForResult.intent
            shadow.receiveResult(request, Activity.RESULT_OK, Intent(request).putExtra(AccountManager.KEY_ACCOUNT_NAME, EMAIL))
        }

        fun entries() = runBlocking { repo.getAll().first() }
    }

    /** A second device: the same app with its own files. */
    private class OtherDevice(base: Context) : ContextWrapper(base) {
        override fun getApplicationContext() = this
        override fun getDatabasePath(name: String) = super.getDatabasePath("other_$name")
        override fun getSharedPreferences(name: String, mode: Int) = super.getSharedPreferences("other_$name", mode)
    }

    private fun syncWork() =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("com.caltatro.passwordvault.sync_worker").get().single().state

    @Test
    fun linkSignsInThroughTheLauncherAndSchedulesSync() {
        val vault = Vault(app)
        vault.link()

        assertEquals(DriveState.Linked(false), vault.drive.state.value)
        assertTrue(vault.prefs.isGoogleDriveLinked)
        assertEquals(EMAIL, GoogleSignIn.getLastSignedInAccount(app)!!.email)
        assertEquals(WorkInfo.State.ENQUEUED, syncWork())
    }

    @Test
    fun reconnectOnStartIsLinkedOnlyWhileTheAccountIsSignedIn() {
        val vault = Vault(app).apply { link() }
        val restarted = DriveManager(app, ActivityRegistryImpl(), vault.prefs)
        restarted.signIn()
        assertEquals(DriveState.Linked(true), restarted.state.value)

        GoogleSignIn.getClient(app, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
        val signedOut = DriveManager(app, ActivityRegistryImpl(), vault.prefs)
        signedOut.signIn()
        assertEquals(DriveState.Idle, signedOut.state.value)
    }

    @Test
    fun syncNowCarriesEntriesToAnotherVaultAndBringsNewerCopiesBack() {
        val first = Vault(app).apply { link() }
        runBlocking { first.repo.save(VaultEntry(0, "Bank", "bank.example", "me", "secret1", "", 0, false, false, -1)) }
        runBlocking { first.sync.sync() }

        val helper = first.drive.createDriveService()!!
        val text = helper.readFile(helper.findFile("Vault_${SEED.stretchHash()}.txt")!!.id)
        assertEquals(1, text.trim().lines().size)
        assertFalse(text.contains("Bank") || text.contains("secret1"))

        val second = Vault(OtherDevice(app)).apply { link() }
        runBlocking { second.sync.sync() }
        val received = second.entries().single()
        assertEquals("secret1", received.password)

        runBlocking { second.repo.update(received.copy(password = "secret2")) }
        runBlocking { second.sync.sync() }
        val id = first.entries().single().id
        runBlocking { first.sync.sync() }
        assertEquals(listOf(id to "secret2"), first.entries().map { it.id to it.password })
        assertTrue(first.prefs.lastSync > 0)
    }

    @Test
    fun unlinkSignsOutClearsTheLinkAndCancelsSync() {
        val vault = Vault(app).apply { link() }
        vault.drive.unlink()

        assertEquals(DriveState.Idle, vault.drive.state.value)
        assertFalse(vault.prefs.isGoogleDriveLinked)
        assertNull(GoogleSignIn.getLastSignedInAccount(app))
        assertEquals(WorkInfo.State.CANCELLED, syncWork())
    }

    private companion object {
        const val SEED = "correct horse battery staple"
        const val EMAIL = "vault.user@example.com"
    }
}
