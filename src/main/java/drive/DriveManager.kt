/*
 * Links the app to a Google Drive account and publishes the outcome as a DriveState flow. link()
 * launches an interactive sign-in through a launcher that exists only while ActivityRegistry has
 * an activity attached. A successful result persists the linked flag, schedules the daily
 * SyncWorker and emits Linked(false). signIn() restores an earlier link, either directly when the
 * Drive scope is already granted or through a silent sign-in, and emits Linked(true). unlink()
 * signs out, clears the flag, returns to Idle and cancels the sync work.
 */
package drive

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.caltatro.passwordvault.feature.sync.SyncWorker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.activity.ActivityAware
import app.activity.ActivityRegistry
import logging.AppLogger
import app.vault.SecurePreferences
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.TimeUnit

class DriveManager(
    private val appContext: Context,
    private val activityRegistry: ActivityRegistry,
    private val securePreferences: SecurePreferences,
) : DriveController, ActivityAware {

    /**
     * Starts as Idle; only this class writes it, and callers see the read-only state view.
     */
    private val mutableState = MutableStateFlow<DriveState>(DriveState.Idle)

    private var signInLauncher: ActivityResultLauncher<Intent>? = null

    override val state: StateFlow<DriveState> = mutableState

    /**
     * Subscribes to activity attach and detach so the sign-in launcher follows the current
     * activity.
     */
    init {
        activityRegistry.addObserver(this)
    }

    override fun onActivityAttached(activity: FragmentActivity) {
        // Must run while the activity can still register for results (before it is started), and
        // the launcher is dropped in onActivityDetached so no stale activity is kept.
        signInLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data = result.data
            // A cancelled sign-in, or one that returns no Intent, goes straight to Failed without
            // calling the sign-in API.
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                completeSignIn(data)
            } else {
                mutableState.value = DriveState.Failed
            }
        }
    }

    /**
     * Resolves the account from the result Intent asynchronously; the outcome is handled only in
     * the listeners.
     */
    private fun completeSignIn(data: Intent) {
        GoogleSignIn.getSignedInAccountFromIntent(data)
            .addOnSuccessListener { account ->
                onAccountLinked(account)
            }.addOnFailureListener { exception ->
                onSignInFailure(exception)
            }
    }

    override fun onActivityDetached() {
        signInLauncher = null
    }

    /**
     * Does nothing when the stored flag says Drive was never linked; interactive linking is left
     * to link().
     */
    override fun signIn() {
        AppLogger.forTag("DriveManager").info("Sign in")

        if (securePreferences.isGoogleDriveLinked) {

            AppLogger.forTag("DriveManager").info("Sign in - already linked")

            val scopes = HashSet<Scope>(1).apply {
                add(Scope(DriveScopes.DRIVE_FILE))
            }

            // True only when a cached account exists and its granted scopes include DRIVE_FILE; a
            // null account or a null scope set gives false.
            val hasScopes = GoogleSignIn.getLastSignedInAccount(appContext)?.grantedScopes?.containsAll(scopes) == true

            if (hasScopes) {

                AppLogger.forTag("DriveManager").info("Sign in - all scopes available")
                scheduleSync()
                mutableState.value = DriveState.Linked(true)

            } else {
                // A failed silent attempt only logs, so the state and the stored flag stay as they
                // were.
                trySilentSignIn()
            }
        }

    }

    override fun unlink() {
        AppLogger.forTag("DriveManager").info("Unlinking drive")

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(Scope(DriveScopes.DRIVE_FILE))
            .build()

        // The flag and the scheduled work are cleared only in the success callback, so a failed
        // sign-out leaves Drive marked as linked.
        GoogleSignIn.getClient(appContext, gso)
            ?.signOut()
            ?.addOnSuccessListener {
                onUnlinkSuccess(it)
            }
            ?.addOnFailureListener { exception ->
                onUnlinkFailure(exception)
            }
    }

    override fun link() {
        AppLogger.forTag("DriveManager").info("Link")

        val activity = currentActivity()
        if (activity != null) {
            val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(Scope(DriveScopes.DRIVE_FILE))
                .build()

            val client = GoogleSignIn.getClient(activity, signInOptions)
            // Does nothing if onActivityAttached has not run or onActivityDetached has run since,
            // so link() can silently have no effect.
            signInLauncher?.launch(client.signInIntent)
        }
    }

    override fun createDriveService(): DriveHelper? {
        // The elvis return yields null when there is no cached account; otherwise
        // initialiseDriveService always builds a Drive, because its account is non-null.
        initialiseDriveService(
            account = GoogleSignIn.getLastSignedInAccount(appContext) ?: return null,
        )?.let {
            return DriveHelper(it)
        }
        return null
    }

    private fun initialiseDriveService(account: GoogleSignInAccount?): Drive? {
        return if (account != null) {
            val credential = GoogleAccountCredential.usingOAuth2(
                appContext,
                Collections.singleton(DriveScopes.DRIVE_FILE)
            )

            // Binds the credential to the signed-in account, so requests are authorised for it
            // with only the DRIVE_FILE scope.
            credential.selectedAccount = account.account

            Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                GsonFactory(),
                credential
            )
                .setApplicationName("PasswordVault")
                .build()
        } else {
            null
        }
    }

    private fun onUnlinkSuccess(unused: Void?) {
        AppLogger.forTag("DriveManager").info("Drive unlinked")

        securePreferences.isGoogleDriveLinked = false
        mutableState.value = DriveState.Idle

        // This unique work name must match the one in scheduleSync, or the periodic sync keeps
        // running after unlinking.
        WorkManager
            .getInstance(appContext)
            .cancelUniqueWork("com.caltatro.passwordvault.sync_worker")
    }


    private fun onUnlinkFailure(exception: Exception) {
        AppLogger.forTag("DriveManager").warn(exception, "Failed to unlink drive")
    }


    private fun onSignInFailure(exception: Exception) {
        AppLogger.error(exception, "Failed to link google drive")
        mutableState.value = DriveState.Failed
    }

    private fun onAccountLinked(account: GoogleSignInAccount) {
        markConnected()
    }

    /**
     * Reached only from an interactive sign-in result; the persisted flag lets a later signIn()
     * restore the link.
     */
    private fun markConnected() {
        AppLogger.forTag("DriveManager").info("Setting status to connected")

        securePreferences.isGoogleDriveLinked = true
        scheduleSync()

        mutableState.value = DriveState.Linked(false)
    }

    private fun trySilentSignIn() {
        AppLogger.forTag("DriveManager").info("Attempting silent sign-in")

        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(Scope(DriveScopes.DRIVE_FILE))
            .build()

        val client = GoogleSignIn.getClient(appContext, options)

        // The completion callback runs whether or not the silent sign-in succeeded.
        client.silentSignIn().addOnCompleteListener { task ->
            if (task.isSuccessful) onSilentSignInSuccess(task)
        }.addOnFailureListener { exception ->
            onSilentSignInFailure(exception)
        }
    }

    /**
     * Leaves the persisted flag alone, since signIn() only gets here when it is already true.
     */
    private fun onSilentSignInSuccess(task: Task<GoogleSignInAccount>) {
        AppLogger.forTag("DriveManager").info("Silent sign-in successful")
        scheduleSync()
        mutableState.value = DriveState.Linked(true)
    }

    private fun onSilentSignInFailure(exception: Exception) {
        AppLogger.forTag("DriveManager").warn(
            exception,
            "Failed to silently connect to drive"
        )
    }

    /**
     * Runs the sync once every 24 hours, but only while charging on a connected network and, from
     * API 23 on, while the device is idle.
     */
    private fun scheduleSync() {
        val constraints = Constraints.Builder()
            .setRequiresCharging(true)
            .setRequiredNetworkType(NetworkType.CONNECTED)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            constraints.setRequiresDeviceIdle(true)
        }

        val request =
            PeriodicWorkRequest.Builder(SyncWorker::class.java, 24, TimeUnit.HOURS)
                .setConstraints(constraints.build())
                .addTag("sync_worker")
                .build()
        // KEEP leaves an existing schedule untouched, so calling this on every sign-in does not
        // reset the 24-hour period.
        WorkManager
            .getInstance(appContext)
            .enqueueUniquePeriodicWork(
                "com.caltatro.passwordvault.sync_worker",
                ExistingPeriodicWorkPolicy.KEEP,
                request,
            )

    }

    private fun currentActivity(): FragmentActivity? {
        return activityRegistry.activity
    }

}
