package com.caltatro.passwordvault.feature;

import dispatchers.DispatcherProvider;

import app.navigation.Navigator;

import snackbar.SnackbarHost;

import app.activity.ActivityRegistry;

// Assigns injected dependencies to the fields of MainActivity.
public final class MainActivityFieldInjector {

	/**
	 * Parameter names here do not match the fields they set; go by the field assigned.
	 */
	public static void injectActivityRegistry(MainActivity instance, ActivityRegistry coordinator) {
		instance.activityRegistry = coordinator;
	}

	/**
	 * Stores the dispatcher provider, whatever the parameter is called.
	 */
	public static void injectDispatcherProvider(MainActivity instance, DispatcherProvider navigator) {
		instance.dispatcherProvider = navigator;
	}

	public static void injectNavigator(MainActivity instance, Navigator settingsStore) {
		instance.navigator = settingsStore;
	}

	public static void injectSnackbarHost(MainActivity instance, SnackbarHost database) {
		instance.snackBarManager = database;
	}
}
