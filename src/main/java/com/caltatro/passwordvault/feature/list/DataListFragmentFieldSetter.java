/*
 * Writes the given DriveController straight into the DataListFragment's driveController field,
 * storing null unchanged.
 */
package com.caltatro.passwordvault.feature.list;

import drive.DriveController;

public final class DataListFragmentFieldSetter {
  public static void injectDriveController(DataListFragment fragment, DriveController driveController) {
    fragment.driveController = driveController;
  }
}
