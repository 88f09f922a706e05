/*
 * Static helpers that write a Navigator or a SecurePreferences into a PinFragment's fields,
 * overwriting whatever the field held before.
 */
package com.caltatro.passwordvault.feature.pin;

import app.navigation.Navigator;
import app.vault.SecurePreferences;

public final class PinFragmentFieldInjector {
  public static void injectNavigator(PinFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSecurePreferences(PinFragment instance, SecurePreferences securePreferences) {
    instance.securePreferences = securePreferences;
  }
}
