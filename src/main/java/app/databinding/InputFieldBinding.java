/*
 * Declares the shared state for a field-editing binding: three views plus a slot for the field's
 * model.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.fields.FieldModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for editable field bindings driven by a FieldModel; exposes the input, its layout and a
 * categoryIndicator view.
 */
public abstract class InputFieldBinding extends ViewDataBinding {
    public final View categoryIndicator;
    public final TextInputEditText contentInput;
    public final TextInputLayout contentLayout;
    /**
     * Starts null; the constructor stores only the three views, and nothing in this class assigns
     * or reads model.
     */
    protected FieldModel model;

    protected InputFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View categoryIndicator, TextInputEditText contentInput, TextInputLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryIndicator = categoryIndicator;
        this.contentInput = contentInput;
        this.contentLayout = contentLayout;
    }
}
