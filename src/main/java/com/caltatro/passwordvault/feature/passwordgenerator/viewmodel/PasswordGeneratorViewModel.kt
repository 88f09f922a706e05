/*
 * Backs a password generator screen. Five character counts start from SecurePreferences and are
 * mirrored into LiveData. Range changes rewrite both settings and preferences, refresh the warning
 * and start a new generation. Each generated password is styled into the password LiveData, and
 * strengthPercent rescores it off the main thread. In EDIT_ENTRY mode, sharedViewModel must be
 * assigned before confirm is called.
 */
package com.caltatro.passwordvault.feature.passwordgenerator.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import logging.AppLogger
import app.toast.MessageNotifier
import app.ui.binding.TypefaceSpan
import app.ui.spanWithTypeface
import app.ui.strengthScore
import app.vault.SecurePreferences
import dispatchers.DispatcherProvider
import lookup.ColorLookup
import lookup.StringLookup
import generator.PasswordGenerator
import generator.PasswordSettings
import clipboard.ClipboardService

import com.caltatro.passwordvault.R
import com.caltatro.passwordvault.feature.common.viewmodel.PasswordSignalViewModel
import com.caltatro.passwordvault.feature.common.widget.RangeSelectorView
import com.caltatro.passwordvault.feature.passwordgenerator.PasswordMode

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PasswordGeneratorViewModel(
    savedStateHandle: SavedStateHandle,
    private val typefaceSpan: TypefaceSpan,
    private val securePreferences: SecurePreferences,
    private val clipboardService: ClipboardService,
    private val dispatcherProvider: DispatcherProvider,
    private val stringLookup: StringLookup,
    private val colorLookup: ColorLookup,
    private val toastManager: MessageNotifier,
    private val passwordGenerator: PasswordGenerator,
) : ViewModel(), DefaultLifecycleObserver {
  /**
   * Read only by confirm in EDIT_ENTRY mode. If it is still unassigned there, Kotlin throws
   * UninitializedPropertyAccessException.
   */
  lateinit var sharedViewModel: PasswordSignalViewModel

  /**
   * Holds the latest generation, so a new request cancels any unfinished one and only the newest
   * result reaches password.
   */
  private var generateJob: Job? = null
  /**
   * If the saved state has no "mode" entry, the screen behaves as STANDALONE.
   */
  private val mode = savedStateHandle.get<PasswordMode>("mode") ?: PasswordMode.STANDALONE
  val password = MutableLiveData<CharSequence?>()

  private val lengthLive = MutableLiveData<Int>()
  private val lowercaseLive = MutableLiveData<Int>()
  private val symbolsLive = MutableLiveData<Int>()
  private val digitsLive = MutableLiveData<Int>()
  private val uppercaseLive = MutableLiveData<Int>()

  /**
   * Each new password value starts a fresh scoring block on the default dispatcher. A null
   * password scores 0.
   */
  val strengthPercent: LiveData<Int> =
    password.switchMap { seq ->
      liveData(viewModelScope.coroutineContext + dispatcherProvider.default) {
        emit(seq?.toString()?.strengthScore() ?: 0)
      }
    }

  val warningVisible = MutableLiveData(false)

  /**
   * Replaced with a copy on every range change, which keeps it in step with the stored
   * preferences.
   */
  private var settings =
    PasswordSettings(
      length = securePreferences.genPasswordLength,
      digits = securePreferences.genPasswordDigits,
      lowercase = securePreferences.genPasswordLowercase,
      uppercase = securePreferences.genPasswordUppercase,
      symbols = securePreferences.genPasswordSymbols,
    )

  // Shows the warning when the settings need more characters than the chosen length.
  private fun updateWarning() {
    warningVisible.value = settings.minimumLength > settings.length
  }

  /**
   * This block must come after settings and the LiveData fields above it, because Kotlin runs
   * property initializers and init blocks in declaration order.
   */
  init {
    lengthLive.value = settings.length
    lowercaseLive.value = settings.lowercase
    symbolsLive.value = settings.symbols
    digitsLive.value = settings.digits
    uppercaseLive.value = settings.uppercase
    updateWarning()
    generatePassword()
  }

  /**
   * These getters hand out the backing LiveData. This class never observes them, so writing to
   * them does not change settings; only rangeListener does.
   */
  val uppercase: MutableLiveData<Int>
    get() = uppercaseLive

  val digits: MutableLiveData<Int>
    get() = digitsLive

  val length: MutableLiveData<Int>
    get() = lengthLive

  val lowercase: MutableLiveData<Int>
    get() = lowercaseLive

  val symbols: MutableLiveData<Int>
    get() = symbolsLive

  fun confirm() {
    when (mode) {
      PasswordMode.EDIT_ENTRY ->
        password.value?.let { sharedViewModel.emitPassword(it) }
      PasswordMode.STANDALONE -> {
        val label = stringLookup.getString(R.string.prompt_password)
        // Copies an empty string when no password exists yet. The toast appears only when copyText
        // reports success.
        if (clipboardService.copyText(label, password.value ?: ""))
          toastManager.showMessageResource(R.string.password_copied_to_clipboard)
      }
    }
  }

  /**
   * Takes effect only if this object is added as an observer of a lifecycle; then every resume
   * yields a new password.
   */
  override fun onResume(owner: LifecycleOwner) {
    generatePassword()
  }

  /**
   * Each change is written to preferences immediately. An id outside these five leaves settings
   * unchanged but still refreshes the warning and regenerates.
   */
  val rangeListener =
    RangeSelectorView.OnRangeChangedListener { id, value ->
      when (id) {
        R.id.length -> {
          settings = settings.copy(length = value)
          securePreferences.genPasswordLength = value
        }
        R.id.uppercase -> {
          settings = settings.copy(uppercase = value)
          securePreferences.genPasswordUppercase = value
        }
        R.id.digits -> {
          settings = settings.copy(digits = value)
          securePreferences.genPasswordDigits = value
        }
        R.id.lowercase -> {
          settings = settings.copy(lowercase = value)
          securePreferences.genPasswordLowercase = value
        }
        R.id.symbols -> {
          settings = settings.copy(symbols = value)
          securePreferences.genPasswordSymbols = value
        }
      }
      updateWarning()
      generatePassword()
    }

  fun generatePassword() {
    generateJob?.cancel()
    generateJob =
      viewModelScope.launch {
        try {
          val raw = passwordGenerator.generate(settings)
          // Assigned inside viewModelScope, which uses the main dispatcher, so setting value
          // directly is allowed here.
          password.value = raw.spanWithTypeface(typefaceSpan, colorLookup)
        } catch (e: Throwable) {
          // Cancellation from the cancel call above, or from clearing the view model, is rethrown
          // so it is not logged as a failure. Any other error is logged, and the previous password
          // stays shown.
          if (e is CancellationException) throw e
          AppLogger.error(e, "Failed to generate password")
        }
      }
  }
}
