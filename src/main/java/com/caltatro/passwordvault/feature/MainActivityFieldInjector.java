package com.caltatro.passwordvault.feature;

import dispatchers.DispatcherProvider;

import navigation.Navigator;

import snackbar.SnackbarHost;

import registry.ActivityRegistry;

// Assigns injected dependencies to the fields of MainActivity.
public final class MainActivityFieldInjector {

	/**
	 * Parameter names here do not match the fields they set; go by the field assigned.
	 */
	public static void setCoordinator(MainActivity instance, ActivityRegistry coordinator) {
		instance.activityRegistry = coordinator;
	}

	/**
	 * Stores the dispatcher provider, whatever the parameter is called.
	 */
	public static void setNavigator(MainActivity instance, DispatcherProvider navigator) {
		instance.dispatcherProvider = navigator;
	}

	public static void setSettingsStore(MainActivity instance, Navigator settingsStore) {
		instance.navigator = settingsStore;
	}

	public static void setDatabase(MainActivity instance, SnackbarHost database) {
		instance.snackBarManager = database;
	}
}
