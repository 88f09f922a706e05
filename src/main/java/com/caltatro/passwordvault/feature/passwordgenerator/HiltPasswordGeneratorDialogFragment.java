package com.caltatro.passwordvault.feature.passwordgenerator;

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

/**
 * Base class of {@link PasswordGeneratorDialogFragment} that manages its
 * {@link FragmentComponentManager} and injects it when attached.
 */
public abstract class HiltPasswordGeneratorDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    // Wrapper around the parent context, created on first attach.
    private ContextWrapper componentContext;
    /**
     * Volatile so the lock-free check in getComponentManager() sees a manager built under the lock
     * by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Package-private constructors restrict subclasses to this package.
     */
    HiltPasswordGeneratorDialogFragment() {}

    /** @param contentLayoutId The layout identifier to inflate for this dialog. */
    HiltPasswordGeneratorDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** Creates the component context if it does not exist yet. */
    private void createComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext(); calling the overridden getContext() here would recurse, because that method
            // calls back into this one.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory so view models can also be supplied from the
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before createComponentContext() so that a context from an earlier attach can be
        // checked against this activity.
        ContextWrapper componentContext = this.componentContext;
        // A repeat attach passes only if the wrapped context belongs to the same activity;
        // otherwise the check fails.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        createComponentContext();
        // Injection comes after the context exists; the injected flag makes later attaches do
        // nothing.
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
        // Null only when neither a parent context nor a wrapper exists; after the first attach the
        // wrapper is kept.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        createComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Wraps the inflater so inflated views resolve against the component context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Get the ComponentManager for this class
     *
     * @return the {@link FragmentComponentManager} of this dialog, created on first use
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // Checked again under the lock so two threads racing here build only one
                    // manager.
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
     * Inject the Dialog when the Dialog is attached.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((PasswordGeneratorDialogFragmentInjector) generatedComponent())
                    .injectPasswordGeneratorDialogFragment(UnsafeCasts.unsafeCast(this));
        }
    }
}
