/*
 * Holds the four views of a password row (edit text, its layout, a strength view and a remove
 * button) and the bound view model, with the views set once through the constructor;
 * PasswordStrengthBindingImpl supplies them and writes the bound values.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for a password input with a strength display and a remove button, bound to a
 * sensitive field model.
 */
public abstract class PasswordStrengthBinding extends ViewDataBinding {

    /**
     * Null until the subclass's setViewModel assigns it, so readers check it before use.
     */
    @androidx.annotation.Nullable
    protected app.fields.SensitiveExtraFieldModel viewModel;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText passwordEdit;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordLayout;
    @androidx.annotation.NonNull
    public final com.caltatro.passwordvault.feature.common.widget.StrengthView strengthView;
    @androidx.annotation.NonNull
    public final android.widget.ImageButton removeButton;

    protected PasswordStrengthBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText passwordEdit
        , com.google.android.material.textfield.TextInputLayout passwordLayout
        , com.caltatro.passwordvault.feature.common.widget.StrengthView strengthView
        , android.widget.ImageButton removeButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passwordEdit = passwordEdit;
        this.passwordLayout = passwordLayout;
        this.strengthView = strengthView;
        this.removeButton = removeButton;
    }
}
