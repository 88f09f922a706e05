/*
 * HiltDriveInfoDialogFragment's inject() casts its component to this type and calls it.
 */
package com.caltatro.passwordvault.feature.edit;

public interface DriveInfoDialogFragmentInjector {
  void injectDriveInfoDialogFragment(DriveInfoDialogFragment driveInfoDialogFragment);
}
