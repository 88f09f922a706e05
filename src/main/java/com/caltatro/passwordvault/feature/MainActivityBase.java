/*
 * Supplies MainActivity with a Hilt activity component and injects it once. The constructor
 * registers a listener that starts injection when the activity first gets a context. Injection
 * casts the component to MainActivityInjector and passes in this instance. The component manager
 * is built lazily under a lock and shared by generatedComponent and injection. View models get
 * their default factory through Hilt's activity factory helper.
 */
package com.caltatro.passwordvault.feature;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MainActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
	/**
	 * Volatile so the double-checked creation in getComponentManager gives other threads a fully
	 * built manager.
	 */
	private volatile ActivityComponentManager activityComponentManager;
	private final Object componentLock = new Object();
	private boolean injected = false;

	MainActivityBase() {
		setupInjectionCallback();
	}

	private void setupInjectionCallback() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				MainActivityBase.this.injectIfNeeded();
			}
		});
	}

	public final ActivityComponentManager getComponentManager() {
		if (activityComponentManager == null) {
			synchronized (componentLock) {
				if (activityComponentManager == null) {
					activityComponentManager = createComponentManager();
				}
			}
		}
		return activityComponentManager;
	}

	protected ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	protected void injectIfNeeded() {
		if (!injected) {
			// Set before injecting, so a repeated call skips injection; if injection throws, the
			// flag stays set and there is no retry.
			injected = true;
			((MainActivityInjector) generatedComponent())
					.injectMainActivity(UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
