/*
 * Static setters for a SettingsFragment's navigator and securePreferences, one per field, each
 * replacing any earlier value; both fields must be accessible from this class, so neither can be
 * private.
 */
package com.caltatro.passwordvault.app.preferences;

import com.caltatro.passwordvault.feature.settings.SettingsFragment;

import app.navigation.Navigator;
import app.vault.SecurePreferences;

/**
 * Assigns fields straight onto SettingsFragment.
 */
public final class SettingsFragmentFieldInjector {
  public static void injectNavigator(SettingsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSecurePreferences(SettingsFragment instance, SecurePreferences securePreferences) {
    instance.securePreferences = securePreferences;
  }
}
