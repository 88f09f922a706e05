/*
 * Abstract base holding an editable row's input field, its TextInputLayout and a remove button. It
 * also holds the ExtraFieldModel slot that PasswordInputBinding's setViewModel fills and that its
 * text watcher and click handler read.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import app.fields.ExtraFieldModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputBinding extends ViewDataBinding {
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final ImageButton removeButton;
    /**
     * Null until setViewModel runs; the shown readers check for null first.
     */
    protected ExtraFieldModel mViewModel;

    protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextInputEditText inputField, TextInputLayout inputLayout, ImageButton removeButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.removeButton = removeButton;
    }
}
