/*
 * Gives the DataListFragment a dependency component and fills its fields once, on first attach.
 * componentManager() creates the FragmentComponentManager on first use, and inject() casts its
 * component to DataListFragmentInjector and passes this fragment. Both onAttach overloads wrap the
 * host context before injecting. getContext() and onGetLayoutInflater() then return wrapped
 * contexts instead of the plain host.
 */
package com.caltatro.passwordvault.feature.list;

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

public abstract class HiltDataListFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Context wrapper carrying the fragment's component; returned from getContext().
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so that the unlocked read in componentManager() cannot observe a partly built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before injection and never reset, so only the first onAttach, from either overload,
   * injects.
   */
  private boolean injected = false;

  HiltDataListFragment() {
  }

  HiltDataListFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), /* fragment= */ this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // True when no wrapper exists, or when the existing one wraps this activity. For example,
    // wrapped over activity A and then attached to B: findActivity returns A, A != B, and
    // checkState fails.
    boolean hasComponentContext = wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity;
    Preconditions.checkState(hasComponentContext, "onAttach called multiple times with different Context! " +                   "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Null only if unattached and never wrapped. Otherwise it returns the cached wrapper, even after
   * the host context is gone.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * Returns the generated  {@link FragmentComponentManager}.
   */
  public final FragmentComponentManager componentManager() {
    // Checks once without the lock and again inside it, so only one manager is ever assigned per
    // instance.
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
   * Creates a new component manager {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(/* fragment= */ this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The component must implement DataListFragmentInjector. The flag is set before the call, so a
   * failed injection is not repeated.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DataListFragmentInjector) generatedComponent()).injectDataListFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
