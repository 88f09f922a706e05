package com.caltatro.passwordvault

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.stretchHash
import com.caltatro.passwordvault.feature.MainActivity
import com.caltatro.passwordvault.repository.database.VaultEntry
import dispatchers.DispatcherProviderFactory
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import repository.DataEntryRepositoryImpl

/** What the job tests share: a vault set up before the start, the start as the launcher does it, waiting. */
object VaultRun {
    const val PIN = "1234"

    /**
     * A getter, so it always returns the current test's application.
     */
    val app get() = RuntimeEnvironment.getApplication()

    /** The app's own preferences, as injected into it. */
    fun settings() = (app as PasswordVaultApplication).securePreferences

    /** A vault past onboarding, just used (so not locked), holding [entries]. */
    fun unlockedVault(vararg entries: VaultEntry) {
        val settings = settings()
        settings.cryptoSeed = "seed of a test vault"
        // Stored the same way onboarding stores it. The !! fails if stretchHash gives null.
        settings.pin = PIN.stretchHash()!!
        // A fresh lastUsage keeps the launch from treating the vault as expired.
        settings.lastUsage = System.currentTimeMillis()
        val repository = DataEntryRepositoryImpl(DispatcherProviderFactory.create(), app, settings)
        // A separate repository, but built on the same application and settings, so the entries go
        // into the app's own storage.
        runBlocking { entries.forEach { repository.save(it) } }
    }

    fun entry(description: String, password: String = "pw", favorite: Boolean = false, category: Int = -1) =
        VaultEntry(0, description, "", "", password, "", 0L, false, favorite, category)

    fun launch(): ActivityController<MainActivity> {
        // The same main/launcher intent a home screen would send.
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, MainActivity::class.java.name)
        // setup() runs create, start and resume. idle() then runs whatever they posted.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper, its clock moving with real time, until [done] holds; background work runs meanwhile. */
    fun waitUntil(done: () -> Boolean) {
        // 1000 rounds of 10 ms of looper time, which is 10 s of looper clock, before the test
        // fails.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            // Sleeping gives background threads real time to progress.
            Thread.sleep(10)
        }
        fail("condition not reached")
    }

    inline fun <reified T : View> find(view: View): T? = all(view).filterIsInstance<T>().firstOrNull()

    fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    fun texts(view: View): List<String> = when {
        // GONE and INVISIBLE views contribute no text, and neither do their children.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
