package com.caltatro.passwordvault.feature.display.viewmodel;

import binding.BindingProvider;

import provision.ProvisionChecks;

public final class DisplayEntryViewModelProvider implements BindingProvider {

	/**
	 * View model key, checked to be non-null.
	 */
	public static String getViewModelKey() {
		return ProvisionChecks.checkNotNull(DisplayEntryViewModelNames.getViewModelName());
	}
}
