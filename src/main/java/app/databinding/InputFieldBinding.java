package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.fields.FieldModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for editable field bindings driven by a FieldModel; exposes the input, its layout and a
 * separator view.
 */
public abstract class InputFieldBinding extends ViewDataBinding {
    public final View separator;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    protected FieldModel mViewModel;

    protected InputFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View separator, TextInputEditText inputField, TextInputLayout inputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
    }
}
