/*
 * Declares a binding with one TextView, titleText, and a bindable LastUpdatedModel field that
 * subclasses set and read. It declares no inflate helpers, so instances come from a subclass
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caltatro.passwordvault.feature.display.viewmodel.LastUpdatedModel;

public abstract class DisplayTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @Bindable
  protected LastUpdatedModel viewModel;

  protected DisplayTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
