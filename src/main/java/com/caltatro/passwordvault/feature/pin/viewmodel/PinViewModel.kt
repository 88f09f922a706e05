/*
 * Chooses between biometric and PIN unlock and checks a typed PIN against the stored hash. On
 * success it resets the vault's session flags and leaves the screen through the navigator. When
 * PIN wiping is enabled, each wrong PIN lowers a stored retry count, and when that count reaches
 * zero the secure preferences are cleared, the database is wiped and the process ends.
 */
package com.caltatro.passwordvault.feature.pin.viewmodel

import androidx.biometric.BiometricManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import biometric.BiometricProvider
import com.caltatro.passwordvault.R
import app.domain.usecase.WipeDatabaseUseCase
import java.io.IOException
import kotlin.system.exitProcess
import kotlinx.coroutines.launch
import logging.AppLogger
import app.navigation.Navigator
import lookup.StringLookup
import app.toast.MessageNotifier
import app.ui.stretchHash
import app.vault.SecurePreferences

class PinViewModel(
    biometricProvider: BiometricProvider,
    private val wipeDatabase: WipeDatabaseUseCase,
    private val navigator: Navigator,
    private val securePreferences: SecurePreferences,
    private val toastManager: MessageNotifier,
    private val stringLookup: StringLookup
) : ViewModel(), DefaultLifecycleObserver {
    val authMode: MutableLiveData<PinAuthMode> = MutableLiveData(PinAuthMode.PIN)
    val pinInput: MutableLiveData<String?> = MutableLiveData()
    private val biometricManager: BiometricManager = biometricProvider.biometricManager

    override fun onStart(owner: LifecycleOwner) {
        // Weak biometrics are enough; any status other than success, such as no enrolled
        // biometrics, falls back to PIN entry.
        val canAuthenticateBiometric = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
        if (canAuthenticateBiometric == BiometricManager.BIOMETRIC_SUCCESS) {
            authMode.value = PinAuthMode.BIOMETRIC
        } else {
            authMode.value = PinAuthMode.PIN
        }
    }

    /**
     * Compares the stretched hash of the typed PIN with the stored value, so the raw PIN is not
     * compared directly.
     */
    private val isPinCorrect: Boolean
        get() = pinInput.value?.stretchHash() == securePreferences.pin

    private fun handleWrongPin() {
        pinInput.value = null
        if (securePreferences.pinWipe) {
            // For example, a stored count of 3 gives 2, which is saved and announced, while a
            // stored count of 1 gives 0 and triggers the wipe.
            val remainingRetries: Int = securePreferences.pinCountRemaining - 1
            if (remainingRetries <= 0) {
                onRetriesExhausted()
            } else {
                showRetriesRemaining(remainingRetries)
            }
        } else {
            toastManager.showMessageResource(R.string.incorrect_pin)
        }
    }

    private fun onRetriesExhausted() {
        securePreferences.clearAll()
        viewModelScope.launch {
            wipeDatabase()
        }
    }

    private fun showRetriesRemaining(retries: Int) {
        securePreferences.pinCountRemaining = retries
        toastManager.showMessage(
            stringLookup.getQuantityString(R.plurals.pin_attempts_remaining, retries, retries)
        )
    }

    private suspend fun wipeDatabase() {
        try {
            wipeDatabase.execute()
        } catch (e: IOException) {
            AppLogger.error(e, "Failed to wipe database")
        }
        // The process exits with status 1 whether or not the wipe threw an IOException, which is
        // only logged.
        exitProcess(1)
    }


    fun submitPin() {
        if (isPinCorrect) {
            unlockVault()
        } else {
            handleWrongPin()
        }
    }

    fun unlockVault() {
        securePreferences.isExpired = false
        securePreferences.killApp = false
        // Resets the retry counter to 8 after any successful unlock, whether by PIN or biometric.
        securePreferences.pinCountRemaining = 8
        securePreferences.lastUsage = System.currentTimeMillis() + 2000L
        navigator.popBackStack()
    }
}
