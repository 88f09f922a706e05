package com.caltatro.passwordvault.feature

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.ui.binding.ThemeMode
import app.vault.SecurePreferences
import javax.inject.Inject

/**
 * Base of the app's activities: holds the injected preferences and applies the stored theme.
 */
abstract class BaseActivity : AppCompatActivity() {

    @Inject
    lateinit var securePreferences: SecurePreferences

    /**
     * MainActivityBase overrides this. Its context-available listener would inject only inside
     * super.onCreate, after AppCompat's delegate is created, so onCreate injects here first; the
     * injected flag makes the listener's later call do nothing.
     */
    protected open fun injectIfNeeded() {
    }

    /**
     * The night mode is set before super.onCreate, so the delegate starts in it instead of
     * recreating the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first: securePreferences is lateinit, and reading it before injection throws.
        injectIfNeeded()
        // The when has no else branch, so every ThemeMode value needs a branch here. The mode is
        // global and applies to every activity.
        AppCompatDelegate.setDefaultNightMode(
            when (ThemeMode.fromIndex(securePreferences.theme)) {
                ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                ThemeMode.AUTO -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
        super.onCreate(savedInstanceState)
    }
}
