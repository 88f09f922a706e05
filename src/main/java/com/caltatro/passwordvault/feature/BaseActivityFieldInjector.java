package com.caltatro.passwordvault.feature;

import app.vault.SecurePreferences;

// Assigns injected dependencies to the fields of BaseActivity.
public final class BaseActivityFieldInjector {

	/**
	 * Sets the secure preferences field shared by all activities based on BaseActivity.
	 */
	public static void injectSecurePreferences(BaseActivity instance, SecurePreferences securePreferences) {
		instance.securePreferences = securePreferences;
	}
}
