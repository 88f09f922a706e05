/*
 * Returns a fixed string naming DisplayEntryViewModel by its full class path.
 */
package com.caltatro.passwordvault.feature.display.viewmodel;

public final class DisplayEntryViewModelNames {

	public static String getViewModelName() {
		return "com.caltatro.passwordvault.feature.display.viewmodel.DisplayEntryViewModel";
	}
}
