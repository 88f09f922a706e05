/*
 * Returns the MainActivityViewModelNames string after Dagger's check, which throws if it is null.
 */
package com.caltatro.passwordvault.feature;

import dagger.internal.Preconditions;

public final class MainActivityViewModelProvider {

	public static String getViewModelKey() {
		return Preconditions.checkNotNullFromProvides(MainActivityViewModelNames.getViewModelName());
	}
}
