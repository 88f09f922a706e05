package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for the PIN preference layout. It exposes the current-PIN layout, the two PIN inputs
 * and the root.
 */
public abstract class PreferencePinBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputLayout currentPinLayout;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText newPinInput;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText pinInput;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * The new-PIN layout is accepted as a parameter but never stored, so no field gives access to
     * it.
     */
    protected PreferencePinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputLayout currentPinLayout
        , com.google.android.material.textfield.TextInputLayout newPinLayout
        , com.google.android.material.textfield.TextInputEditText newPinInput
        , com.google.android.material.textfield.TextInputEditText pinInput
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currentPinLayout = currentPinLayout;
        this.newPinInput = newPinInput;
        this.pinInput = pinInput;
        this.rootLayout = rootLayout;
    }

    /**
     * Inflates the binding layout with the default binding component.
     *
     * @param inflater The LayoutInflater used to inflate the binding layout
     * @param root An optional parent for binding layout.
     * @param attachToRoot True to attach the inflated layout to the root
     * @return The new binding instance
     */
    @androidx.annotation.NonNull
    public static PreferencePinBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component. Callers that need a different component use
        // the overload below.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the binding layout with the given binding component.
     *
     * @param inflater The LayoutInflater used to inflate the binding layout
     * @param root An optional parent for binding layout.
     * @param attachToRoot True to attach the inflated layout to the root
     * @param component The binding component to use.
     * @return The new binding instance
     */
    @androidx.annotation.NonNull
    @Deprecated
    public static PreferencePinBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast holds only while preference_pin is inflated into a binding of this type. A
        // different layout here would throw a ClassCastException.
        return ((PreferencePinBinding)ViewDataBinding.inflateInternal(inflater, com.caltatro.passwordvault.R.layout.preference_pin, root, attachToRoot, component));
    }
}
