package com.caltatro.passwordvault.feature.onboarding;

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

/**
 * Base class of {@link OnboardingFragment} that manages its {@link FragmentComponentManager}
 * and injects it when attached.
 */
public abstract class HiltOnboardingFragment extends Fragment implements GeneratedComponentManager<Object> {
    // Wrapper around the parent context, created on first attach.
    private ContextWrapper componentContext;
    /**
     * Read without the lock on the fast path; volatile makes a manager built under the lock
     * visible to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Constructors are package-private, so only classes in this package can extend this base.
     */
    HiltOnboardingFragment() {}

    /** @param contentLayoutId The layout identifier to inflate for this fragment. */
    HiltOnboardingFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** Creates the component context if it does not exist yet. */
    private void createComponentContext() {
        if (componentContext == null) {
            // Wraps the context from the superclass getter, not the overridden getContext(), which would
            // return this wrapper and recurse.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory from the superclass so view models can be supplied from the
        // component as well.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the field before createComponentContext() so a context left over from an earlier
        // attach can be compared.
        ContextWrapper componentContext = this.componentContext;
        // A second attach is allowed only for the same activity; a different one fails the check
        // with the message given.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        createComponentContext();
        // Runs after the context is created; inject() sets its flag first, so repeat attaches
        // inject once.
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        createComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null only before any attach; once the wrapper exists, it is returned even if the
        // parent context is gone.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        createComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Rewraps the inflater so views inflated by this fragment see the component context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Get the ComponentManager for this class
     *
     * @return the {@link FragmentComponentManager} of this fragment, created on first use
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
        return new FragmentComponentManager(this);
    }

    /**
     * Inject the Fragment when the Fragment is attached.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            // The cast requires the component from generatedComponent() to implement OnboardingFragmentInjector, or
            // a ClassCastException follows.
            ((OnboardingFragmentInjector) generatedComponent()).injectOnboardingFragment(UnsafeCasts.unsafeCast(this));
        }
    }
}
