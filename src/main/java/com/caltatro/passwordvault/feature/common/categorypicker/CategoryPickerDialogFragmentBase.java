/*
 * Gives CategoryPickerDialogFragment, a DialogFragment, a Hilt fragment component, a context
 * wrapper and a single injection. Attaching wraps the host context and then casts the lazily built
 * component to CategoryPickerInjector to inject this instance. After that, getContext returns the
 * wrapper rather than the raw host context, and each inflater is wrapped the same way. The
 * component manager is created at most once per instance, under componentLock.
 */
package com.caltatro.passwordvault.feature.common.categorypicker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CategoryPickerDialogFragmentBase extends DialogFragment implements GeneratedComponentManager<Object> {
	/**
	 * Volatile so the double-checked locking in getComponentManager hands any thread a completely
	 * constructed manager.
	 */
	private volatile FragmentComponentManager componentManager;
	private final Object componentLock = new Object();
	private ContextWrapper contextWrapper;

	private boolean injected = false;

	CategoryPickerDialogFragmentBase(int contentLayoutId) {
		super(contentLayoutId);
	}

	CategoryPickerDialogFragmentBase() {
		super();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		return LayoutInflater
				.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
	}

	private void ensureContextWrapper() {
		if (contextWrapper == null) {
			// Wraps super.getContext() and not this.getContext(), because the override calls back
			// into this method and would recurse.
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

	/**
	 * Subclasses can override this to supply another manager; getComponentManager calls it at most
	 * once.
	 */
	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	protected void injectIfNeeded() {
		if (!injected) {
			// The cast throws ClassCastException if the component does not implement
			// CategoryPickerInjector.
			injected = true;
			((CategoryPickerInjector) generatedComponent()).injectCategoryPickerDialogFragment(UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = this.contextWrapper;
		// Allows a repeat attach only to the activity the existing wrapper already belongs to; any
		// other activity fails this check.
		Preconditions.checkState(contextWrapper == null
						|| FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained.");
		ensureContextWrapper();
		injectIfNeeded();
	}

	@Override
	public void onAttach(Context context) {
		// If the superclass forwards to onAttach(Activity), the wrapper and injection are already
		// done by this point, and these two calls do nothing.
		super.onAttach(context);
		ensureContextWrapper();
		injectIfNeeded();
	}

	@Override
	public Context getContext() {
		// Once a wrapper exists it is returned even when the superclass reports no context.
		if (super.getContext() == null && contextWrapper == null) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}
}
