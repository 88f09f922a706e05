/*
 * Returns the DisplayEntryViewModelNames string after Dagger's check, which throws on null.
 */
package com.caltatro.passwordvault.feature.display.viewmodel;

import dagger.internal.Preconditions;

public final class DisplayEntryViewModelProvider {

	public static String getViewModelKey() {
		return Preconditions.checkNotNullFromProvides(DisplayEntryViewModelNames.getViewModelName());
	}
}
