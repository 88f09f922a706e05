package com.caltatro.passwordvault.feature.settings;

/**
 * Implemented by the generated component; called once from BasePreferenceFragment.inject().
 */
public interface SettingsFragmentInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
