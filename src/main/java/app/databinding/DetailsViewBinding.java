/*
 * Gives typed access to the title and body text views of the details layout and carries a
 * DetailsEntryModel for the layout to display. A subclass implements setViewModel to store the
 * model. The inflate overloads create the binding from the details_view layout resource, and the
 * three-argument one uses the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltatro.passwordvault.R;

import app.model.DetailsEntryModel;

public abstract class DetailsViewBinding extends ViewDataBinding {
  public final TextView title;

  public final TextView body;

  /**
   * Protected so an implementing subclass can write it from setViewModel; nothing in this type
   * reads it.
   */
  protected DetailsEntryModel viewModel;

  protected DetailsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView body) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.body = body;
  }

  public abstract void setViewModel(DetailsEntryModel viewModel);

  public static DetailsViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailsViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (DetailsViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.details_view, root, attachToRoot, component);
  }
}
