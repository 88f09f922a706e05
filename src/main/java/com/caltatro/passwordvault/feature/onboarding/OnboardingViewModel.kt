package com.caltatro.passwordvault.feature.onboarding

import android.text.format.DateUtils
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import dispatchers.DispatcherProvider
import app.ui.binding.EditorActionListener
import app.navigation.Navigator
import lookup.StringLookup
import app.ui.strengthScore
import app.ui.generateKey
import app.ui.stretchHash
import app.vault.SecurePreferences

/**
 * ViewModel for Onboarding screen.
 *
 * @property navigator Used to navigate to next screen
 * @property securePreferences [SecurePreferences] that stores the results of the onboarding process
 * @property dispatcherProvider Used to dispatch co-routine
 */
class OnboardingViewModel(
    private val navigator: Navigator,
    private val securePreferences: SecurePreferences,
    private val dispatcherProvider: DispatcherProvider,
    private val stringLookup: StringLookup
) : ViewModel(), DefaultLifecycleObserver {

    val password: MutableLiveData<String?> = MutableLiveData()
    val pin: MutableLiveData<String?> = MutableLiveData()
    val completed: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Strength is recomputed off the main thread for each new password; switchMap drops the result
     * of an older input, and a null password scores 0.
     */
    val strength: LiveData<Int> = password.switchMap { input: String? ->
        liveData(
            viewModelScope.coroutineContext + dispatcherProvider.default
        ) {
            emit(input?.strengthScore() ?: 0)
        }
    }

    val passwordActionListener: EditorActionListener = object : EditorActionListener {
        override fun onEditorAction(actionId: Int): Boolean {
            return if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done only moves on to the PIN once the password has at least 8 characters;
                // returning false lets the keyboard handle the action itself.
                if ((password.value?.length ?: 0) >= 8) {
                    markCompleted()
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    val pinActionListener: EditorActionListener = object : EditorActionListener {
        override fun onEditorAction(actionId: Int): Boolean {
            return if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The PIN field needs only 4 characters, a separate lower minimum from
                // the password's 8.
                if ((pin.value?.length ?: 0) >= 4) {
                    savePassword()
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    fun markCompleted() {
        completed.value = true
    }

    fun savePassword() {
        // A null password stores an empty key instead of failing; the key is derived with a length
        // argument of 64.
        securePreferences.cryptoSeed = password.value?.generateKey(stringLookup, 64) ?: ""
        securePreferences.isExpired = false
        securePreferences.killApp = false
        // Sets an unlock window that ends 2000 ms after saving, so the vault is open right after
        // onboarding finishes.
        securePreferences.lastUsage =
            System.currentTimeMillis() + (2 * DateUtils.SECOND_IN_MILLIS)
        // The PIN is stored only as a stretched hash, and an empty string is stored
        // when it is null.
        securePreferences.pin = pin.value?.stretchHash() ?: ""

        // Navigation comes last, after every preference has been written.
        navigator.popBackStack()
    }
}
