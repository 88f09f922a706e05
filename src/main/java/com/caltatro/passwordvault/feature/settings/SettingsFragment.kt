/*
 * Builds the settings screen from the preferences XML and binds four entries to values stored in
 * SecurePreferences. Each change listener writes the new value to SecurePreferences first and then
 * redraws the widget from the stored value. The listener returns false, so the preference library
 * does not save its own copy and SecurePreferences stays the only source. A theme change also
 * recreates the activity so that the new theme is applied.
 */
package com.caltatro.passwordvault.feature.settings

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.caltatro.passwordvault.R
import common.BasePreferenceFragment
import common.ChangePinDialog
import javax.inject.Inject
import app.navigation.Navigator
import app.ui.binding.ThemeMode
import app.ui.hideKeyboard
import app.vault.SecurePreferences

class SettingsFragment : BasePreferenceFragment() {

  @Inject
  lateinit var securePreferences: SecurePreferences

  @Inject
  lateinit var navigator: Navigator

  /**
   * Theme index read when setupTheme runs, used to tell whether a later selection really changed
   * the theme.
   */
  private var lastTheme: Int = 0

  private fun updatePinWipePreference(preference: SwitchPreference) {
    preference.isChecked = securePreferences.pinWipe
  }

  private fun updateThemePreference(preference: ListPreference) {
    // The list entry values are ordinals, so stored index 2 selects the entry whose value is "2".
    val mode = ThemeMode.fromIndex(securePreferences.theme)
    preference.value = mode.ordinal.toString()

    val summary = when (mode) {
      ThemeMode.DARK -> getString(R.string.dark_theme)
      ThemeMode.AUTO -> getString(R.string.auto_theme)
      ThemeMode.LIGHT -> getString(R.string.light_theme)
      else -> return
    }

    preference.summary = summary
  }

  private fun setupChangePin() {
    findPreference<Preference>("change_pin")?.setOnPreferenceClickListener {
      ChangePinDialog.newInstance()
        .show(parentFragmentManager, "change_pin_dialog_fragment")
      // Returning true marks the click as handled.
      return@setOnPreferenceClickListener true
    }
  }

  private fun setupBackgroundLock() {
    (findPreference<Preference>("background_lock") as? ListPreference)?.also {
      updateBackgroundLockPreference(it)
      it.setOnPreferenceChangeListener { changedPreference, newValue ->
        securePreferences.expiryTime = (newValue as String).toInt()
        updateBackgroundLockPreference(changedPreference as ListPreference)
        // Returning false stops the library from saving the value, and the widget has just been
        // refreshed from storage.
        return@setOnPreferenceChangeListener false
      }
    }
  }

  private fun setupPinWipe() {
    findPreference<SwitchPreference>("pin_wipe")?.also {
      updatePinWipePreference(it)
      it.setOnPreferenceChangeListener { changedPreference, newValue ->
        securePreferences.pinWipe = newValue as Boolean
        updatePinWipePreference(changedPreference as SwitchPreference)
        return@setOnPreferenceChangeListener false
      }
    }
  }

  private fun setupTheme() {
    lastTheme = securePreferences.theme

    (findPreference<Preference>("theme") as? ListPreference)?.also { preference ->
      updateThemePreference(preference)
      preference.setOnPreferenceChangeListener { changedPreference, newValue ->
        val theme = (newValue as String).toInt()
        securePreferences.theme = theme
        updateThemePreference(changedPreference as ListPreference)
        // The activity is recreated only when the new index differs from the one captured at
        // setup, so picking the current theme again does nothing.
        if (lastTheme != theme) navigator.recreateActivity()
        return@setOnPreferenceChangeListener false
      }
    }
  }

  private fun updateBackgroundLockPreference(preference: ListPreference) {
    val timeout = securePreferences.expiryTime
    preference.value = timeout.toString()

    // -1 and 1 are special values. Any other value is seconds, shown as whole minutes by integer
    // division, so 300 gives 5 and 90 gives 1.
    if (timeout == -1) {
      preference.setSummary(R.string.never)
    } else if (timeout == 1) {
      preference.setSummary(R.string.immediate)
    } else {
      val minutes = securePreferences.expiryTime / 60
      preference.summary = resources.getQuantityString(R.plurals.minutes, minutes, minutes)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Hides the soft keyboard if the fragment still has a view.
    view?.let { view -> view.hideKeyboard() }
  }

  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    // The XML must be loaded before the setup calls. Each setup looks up its key with a safe call
    // and does nothing if the key is missing.
    addPreferencesFromResource(R.xml.preferences)
    setupBackgroundLock()
    setupTheme()
    setupPinWipe()
    setupChangePin()
  }

}
