/*
 * Static setter for a ChangePinDialog's securePreferences; the dialog's field must be accessible
 * from this class, so it can't be private.
 */
package com.caltatro.passwordvault.app.preferences;

import app.vault.SecurePreferences;

import common.ChangePinDialog;

/**
 * Assigns fields straight onto ChangePinDialog.
 */
public final class ChangePinDialogFieldInjector {
  public static void injectSecurePreferences(ChangePinDialog instance, SecurePreferences securePreferences) {
    instance.securePreferences = securePreferences;
  }
}
