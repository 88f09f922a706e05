/*
 * Declares the abstract binding for the fragment_about layout and exposes its single text view as
 * aboutText. A concrete subclass supplies the view lookup and binding logic. Both inflate methods
 * end in the library's inflateInternal; they differ only in which binding component is used.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AboutFragmentBinding extends ViewDataBinding {
    public final TextView aboutText;

    protected AboutFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView aboutText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutText = aboutText;
    }

    /**
     * Passes the library's default component, so callers need not supply one.
     */
    public static AboutFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AboutFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object component) {
        return (AboutFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.caltatro.passwordvault.R.layout.fragment_about, parent, attachToParent, component);
    }
}
