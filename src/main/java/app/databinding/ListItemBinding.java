/*
 * Declares a binding with one TextView, itemText, and a bindable HeaderModel field that subclasses
 * assign and read. No inflate helpers are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.epoxy.models.HeaderModel;

public abstract class ListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemText;

  @Bindable
  protected HeaderModel viewModel;

  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemText = itemText;
  }
}
