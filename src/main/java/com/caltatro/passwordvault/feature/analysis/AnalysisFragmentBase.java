/*
 * Gives AnalysisFragment a Hilt fragment component, a wrapped context and a single field
 * injection. On attach, it wraps the host context and then injects this fragment through
 * AnalysisFragmentInjector, using a component that is built lazily. getContext and
 * onGetLayoutInflater hand out wrappers instead of the raw context. View models take their default
 * factory from Hilt's fragment factory helper.
 */
package com.caltatro.passwordvault.feature.analysis;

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

public abstract class AnalysisFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
	private volatile FragmentComponentManager componentManager;
	private final Object componentLock = new Object();
	/**
	 * Created once from the host context and never replaced, so getContext keeps returning it
	 * after it exists.
	 */
	private ContextWrapper contextWrapper;

	private boolean injected = false;

	AnalysisFragmentBase() {
		super();
	}

	AnalysisFragmentBase(int contentLayoutId) {
		super(contentLayoutId);
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		// Builds a new wrapper around the superclass inflater on every call, so views inflated
		// here see a context tied to this fragment.
		return LayoutInflater
				.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
	}

	private void ensureContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
		}
	}

	/**
	 * Returns the component manager associated with this fragment that provides the component.
	 */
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
	 * Creates a component manager that is used by {@link #getComponentManager()}
	 */
	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	protected void injectIfNeeded() {
		if (!injected) {
			// Set before injecting, so a second attach callback or a re-entrant call skips
			// injection.
			injected = true;
			((AnalysisFragmentInjector) generatedComponent()).injectAnalysisFragment(UnsafeCasts.unsafeCast(this));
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
		// Fails with this message when a wrapper already exists for a different activity, as when
		// one fragment instance is attached to a second activity.
		Preconditions.checkState(contextWrapper == null
						|| FragmentComponentManager.findActivity(contextWrapper) == activity,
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
		// Returns null only when there is no host context and no earlier wrapper; otherwise it
		// builds the wrapper if needed and returns it.
		if (super.getContext() == null && contextWrapper == null) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}
}
