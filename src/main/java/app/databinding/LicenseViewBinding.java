/*
 * Gives typed access to the title and body text views of the license layout and inflates that
 * layout from its resource. The three-argument inflate passes the default binding component to the
 * deprecated overload, which calls inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltatro.passwordvault.R;

public abstract class LicenseViewBinding extends ViewDataBinding {
  public final TextView title;

  public final TextView body;

  protected LicenseViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView body) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.body = body;
  }

  public static LicenseViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LicenseViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (LicenseViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.license_view, root, attachToRoot, component);
  }
}
