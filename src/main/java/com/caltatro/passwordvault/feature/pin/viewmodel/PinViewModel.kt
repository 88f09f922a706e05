package com.caltatro.passwordvault.feature.pin.viewmodel

import androidx.biometric.BiometricManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import biometric.BiometricProvider
import com.caltatro.passwordvault.R
import database.WipeDatabase
import java.io.IOException
import kotlin.system.exitProcess
import kotlinx.coroutines.launch
import logging.AppLogger
import navigation.Navigator
import strings.StringLookup
import app.toast.MessageNotifier
import ui.stretchHash
import app.vault.SecurePreferences

class PinViewModel(
    biometricProvider: BiometricProvider,
    private val wipeDatabase: WipeDatabase,
    private val navigator: Navigator,
    private val securePreferences: SecurePreferences,
    private val toastManager: MessageNotifier,
    private val stringLookup: StringLookup
) : ViewModel(), DefaultLifecycleObserver {
    val authMode: MutableLiveData<PinAuthMode> = MutableLiveData(PinAuthMode.PIN)
    val pinInput: MutableLiveData<String?> = MutableLiveData()
    private val biometricManager: BiometricManager = biometricProvider.createManager()

    override fun onStart(owner: LifecycleOwner) {
        val canAuthenticateBiometric = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
        if (canAuthenticateBiometric == BiometricManager.BIOMETRIC_SUCCESS) {
            authMode.value = PinAuthMode.BIOMETRIC
        } else {
            authMode.value = PinAuthMode.PIN
        }
    }

    private val isPinCorrect: Boolean
        get() = pinInput.value?.stretchHash() == securePreferences.pinHash

    private fun handleWrongPin() {
        pinInput.value = null
        if (securePreferences.hasRetriesRemaining) {
            val remainingRetries: Int = securePreferences.retriesRemaining - 1
            if (remainingRetries <= 0) {
                onRetriesExhausted()
            } else {
                showRetriesRemaining(remainingRetries)
            }
        } else {
            toastManager.showToast(R.string.incorrect_pin)
        }
    }

    private fun onRetriesExhausted() {
        securePreferences.clearPinData()
        viewModelScope.launch {
            wipeDatabase()
        }
    }

    private fun showRetriesRemaining(retries: Int) {
        securePreferences.setRetriesRemaining(retries)
        toastManager.showToast(
            stringLookup.getQuantityString(R.plurals.pin_attempts_remaining, retries, retries)
        )
    }

    private suspend fun wipeDatabase() {
        try {
            wipeDatabase.execute()
        } catch (e: IOException) {
            AppLogger.error(e, "Failed to wipe database")
        }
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
        securePreferences.setVaultLocked(false)
        securePreferences.isPinRequired = false
        securePreferences.setRetriesRemaining(8)
        securePreferences.setLockoutUntil(System.currentTimeMillis() + 2000L)
        navigator.navigateToVault()
    }
}
