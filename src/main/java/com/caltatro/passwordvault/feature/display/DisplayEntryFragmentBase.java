/*
 * Supplies DisplayEntryFragment with a lazily built Hilt fragment component and injects it once,
 * through DisplayEntryFragmentInjector, when the fragment attaches. Attach also fixes a context
 * wrapper around the host context, and getContext returns that wrapper from then on. Inflaters get
 * a fresh wrapper on each request. The default view model factory comes from Hilt's fragment
 * helper.
 */
package com.caltatro.passwordvault.feature.display;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DisplayEntryFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
	private volatile FragmentComponentManager componentManager;
	private final Object componentLock = new Object();
	private ContextWrapper contextWrapper;

	private boolean injected = false;

	DisplayEntryFragmentBase() {
		super();
	}

	DisplayEntryFragmentBase(int contentLayoutId) {
		super(contentLayoutId);
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		// The wrapper is rebuilt per call around the superclass inflater, so every inflation uses
		// a context bound to this fragment.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
	}

	private void ensureContextWrapper() {
		// Only the first call with a wrapper missing creates one; later calls keep the existing
		// wrapper even if the host context changes.
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
		}
	}

	public final FragmentComponentManager getComponentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	protected void injectIfNeeded() {
		// A plain flag, not synchronized, so repeat calls on the same thread become no-ops once it
		// is set.
		if (!injected) {
			injected = true;
			((DisplayEntryFragmentInjector) generatedComponent()).injectDisplayEntryFragment(UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public final Object generatedComponent() {
		// Asks the component manager, which creates the component on first request; injectIfNeeded
		// casts this result to DisplayEntryFragmentInjector.
		return getComponentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Gives the superclass default factory to Hilt's DefaultViewModelFactories, whose result
		// becomes this fragment's default view model factory.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = this.contextWrapper;
		// Passes when there is no wrapper yet or the wrapper's activity is this same activity;
		// otherwise it throws with this message.
		Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained.");
		ensureContextWrapper();
		injectIfNeeded();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ensureContextWrapper();
		injectIfNeeded();
	}

	@Override
	public Context getContext() {
		// Null only before any host context or wrapper exists; otherwise the lazily built wrapper
		// is returned.
		if (super.getContext() == null && contextWrapper == null) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}
}
