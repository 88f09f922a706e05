/*
 * Static helpers, one per dependency, each writing a single value straight into a
 * DriveInfoDialogFragment field with no checks, so a null argument is stored as is. The calls are
 * independent of each other and can run in any order.
 */
package com.caltatro.passwordvault.feature.edit;

import app.vault.VaultCache;
import app.vault.SecurePreferences;
import dispatchers.DispatcherProvider;
import drive.DriveController;

public final class DriveInfoDialogFragmentFieldSetter {
  public static void injectVaultCache(DriveInfoDialogFragment fragment, VaultCache bitmapCache) {
    fragment.bitmapCache = bitmapCache;
  }

  public static void injectDispatcherProvider(DriveInfoDialogFragment fragment, DispatcherProvider dispatcherProvider) {
    fragment.dispatcherProvider = dispatcherProvider;
  }

  public static void injectDriveController(DriveInfoDialogFragment fragment, DriveController driveController) {
    fragment.driveController = driveController;
  }

  public static void injectSecurePreferences(DriveInfoDialogFragment fragment, SecurePreferences securePreferences) {
    fragment.securePreferences = securePreferences;
  }
}
