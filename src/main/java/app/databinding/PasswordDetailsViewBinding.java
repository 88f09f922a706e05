/*
 * Declares the abstract binding for password_details_view: a label, the content text, and copy and
 * toggle buttons. The model field holds a PasswordEntryModel for a subclass to bind through
 * setModel. This class only stores the views and leaves all binding to that subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.PasswordEntryModel;

public abstract class PasswordDetailsViewBinding extends ViewDataBinding {
    public final TextView labelText;
    public final ImageButton copyButton;
    public final TextView contentText;
    public final ImageButton toggleButton;
    /**
     * Null until a subclass's setModel assigns it.
     */
    protected PasswordEntryModel model;

    protected PasswordDetailsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView labelText, ImageButton copyButton, TextView contentText, ImageButton toggleButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.copyButton = copyButton;
        this.contentText = contentText;
        this.toggleButton = toggleButton;
    }

    public abstract void setModel(PasswordEntryModel model);

    public static PasswordDetailsViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PasswordDetailsViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent, Object component) {
        return (PasswordDetailsViewBinding)ViewDataBinding.inflateInternal(inflater, com.caltatro.passwordvault.R.layout.password_details_view,
            parent, attachToParent, component);
    }
}
