package com.caltatro.passwordvault.feature;

import binding.BindingProvider;

import provision.ProvisionChecks;

public final class MainActivityViewModelProvider implements BindingProvider {

	/**
	 * Returns the view model key, failing if the name is ever null.
	 */
	public static String getViewModelKey() {
		return ProvisionChecks.checkNotNull(MainActivityViewModelNames.getViewModelName());
	}
}
