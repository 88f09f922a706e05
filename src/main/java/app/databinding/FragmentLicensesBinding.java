/*
 * Declares the binding for R.layout.fragment_licenses. It keeps the layout's LinearLayout in a
 * public final field. Its static inflate methods pass the layout id to
 * ViewDataBinding.inflateInternal and cast what comes back, and the three-argument overload fills
 * in DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltatro.passwordvault.R;

public abstract class FragmentLicensesBinding extends ViewDataBinding {

  public final LinearLayout container;

  protected FragmentLicensesBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
      this.container = container;
  }
    public static FragmentLicensesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachHint) {
        return inflate(inflater, root, attachHint, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLicensesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachHint,
                                                      Object bindingComponent) {
        // The cast holds only while the binding created for this layout id is a
        // FragmentLicensesBinding.
        return (FragmentLicensesBinding) ViewDataBinding.inflateInternal(inflater,R.layout.fragment_licenses, root,
                attachHint, bindingComponent);
    }
}
