/*
 * Static setters, one per MainActivity field, that store the given dependency into that field and
 * overwrite any earlier value. Each needs a non-null instance, and a null argument is stored as
 * given.
 */
package com.caltatro.passwordvault.feature;

import dispatchers.DispatcherProvider;

import app.navigation.Navigator;

import snackbar.SnackbarHost;

import app.activity.ActivityRegistry;

// Assigns injected dependencies to the fields of MainActivity.
public final class MainActivityFieldInjector {

	public static void injectActivityRegistry(MainActivity instance, ActivityRegistry activityRegistry) {
		instance.activityRegistry = activityRegistry;
	}

	public static void injectDispatcherProvider(MainActivity instance, DispatcherProvider dispatcherProvider) {
		instance.dispatcherProvider = dispatcherProvider;
	}

	public static void injectNavigator(MainActivity instance, Navigator navigator) {
		instance.navigator = navigator;
	}

	public static void injectSnackbarHost(MainActivity instance, SnackbarHost snackbarHost) {
		instance.snackbarHost = snackbarHost;
	}
}
