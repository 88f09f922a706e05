/*
 * Provides inflation for the list filler layout, which exposes no named views or variables to
 * bind. Both inflate overloads end in inflateInternal with the list_filler resource, and the
 * three-argument one supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltatro.passwordvault.R;

public abstract class ListFillerBinding extends ViewDataBinding {
  protected ListFillerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ListFillerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListFillerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ListFillerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_filler, root, attachToRoot, component);
  }
}
