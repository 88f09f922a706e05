package com.caltatro.passwordvault.feature.edit;

import app.vault.VaultCache;
import app.vault.SecurePreferences;
import dispatch.DispatcherProvider;
import drive.DriveController;

/**
 * Static setters that write each dependency straight into the fragment's fields, so those fields
 * must stay visible to this package.
 */
public final class DriveInfoDialogFragmentFieldSetter {
  /**
   * Overwrites any earlier value with no null check.
   */
  public static void assignBitmapCache(DriveInfoDialogFragment fragment, VaultCache bitmapCache) {
    fragment.bitmapCache = bitmapCache;
  }

  public static void assignDispatcherProvider(DriveInfoDialogFragment fragment, DispatcherProvider dispatcherProvider) {
    fragment.dispatcherProvider = dispatcherProvider;
  }

  public static void assignDriveManager(DriveInfoDialogFragment fragment, DriveController driveManager) {
    fragment.driveManager = driveManager;
  }

  public static void assignSecurePreferences(DriveInfoDialogFragment fragment, SecurePreferences securePreferences) {
    fragment.securePreferences = securePreferences;
  }
}
