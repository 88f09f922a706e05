package com.caltatro.passwordvault.feature

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.navigation.Navigator
import app.vault.SecurePreferences

/**
 * Owns the auto-lock: the activity's last use is stored on stop, and on start a vault with a PIN
 * locks when it is already locked or was left unused longer than the expiry time (seconds; -1
 * never locks).
 */
class MainActivityViewModel(
    private val navigator: Navigator,
    private val securePreferences: SecurePreferences
) : ViewModel(), DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        if (securePreferences.pin.isNotEmpty() && (securePreferences.isExpired || isLockDue())) {
            // The flag is stored, so the next onStart locks again until something clears it, even
            // if little time has passed.
            securePreferences.isExpired = true
            navigator.showPinScreen()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        securePreferences.lastUsage = System.currentTimeMillis()
    }

    private fun isLockDue(): Boolean {
        val expiryTime = securePreferences.expiryTime
        // Seconds are converted to milliseconds as a Long so large values cannot overflow Int. For
        // example, 300 locks after more than 300000 ms idle.
        return expiryTime != -1 &&
            System.currentTimeMillis() - securePreferences.lastUsage > expiryTime * 1000L
    }
}
