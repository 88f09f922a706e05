package com.caltatro.passwordvault.feature.pin;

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
 * Base class of {@link PinFragment} that manages its {@link FragmentComponentManager}
 * and injects it when attached.
 */
public abstract class HiltPinFragment extends Fragment implements GeneratedComponentManager<Object> {
    // Wrapper around the parent context, created on first attach.
    private ContextWrapper componentContext;
    /**
     * Volatile so a manager built under the lock is seen by the unlocked first check.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Package-private constructors, so only this package can extend the base.
     */
    HiltPinFragment() {}

    /** @param contentLayoutId The layout identifier to inflate for this fragment. */
    HiltPinFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** Creates the component context if it does not exist yet. */
    private void createComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext(); the overridden getContext() calls this method and would recurse.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is wrapped so the component can also supply view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept from before createComponentContext() so an earlier attach's context can be compared
        // with this activity.
        ContextWrapper componentContext = this.componentContext;
        // Re-attaching is accepted only with the same activity; another one fails the check.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        createComponentContext();
        // Injects only after the context exists; the flag turns later calls into no-ops.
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
        // Null only before the first attach; the wrapper is returned even once the parent context
        // is gone.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        createComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // The returned inflater is built on the component context.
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
            // The cast fails unless the component implements PinFragmentInjector.
            ((PinFragmentInjector) generatedComponent()).injectPinFragment(UnsafeCasts.unsafeCast(this));
        }
    }
}
