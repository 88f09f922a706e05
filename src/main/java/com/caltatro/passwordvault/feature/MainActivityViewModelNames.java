/*
 * Returns a fixed, fully qualified class name as a string.
 */
package com.caltatro.passwordvault.feature;

public final class MainActivityViewModelNames {

	public static String getViewModelName() {
		return "com.caltatro.passwordvault.feature.MainActivityViewModel";
	}
}
