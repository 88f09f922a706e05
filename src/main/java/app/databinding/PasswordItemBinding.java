/*
 * Holds the six views of a password row, from its container to its subtitle, each assigned once
 * through the protected constructor in the order received. The DisplayFieldModel field is
 * protected for a subclass to fill; nothing in this type sets or reads it, and it offers no
 * inflate method.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.caltatro.passwordvault.feature.common.widget.StrengthView;
import com.caltatro.passwordvault.feature.display.viewmodel.DisplayFieldModel;

/**
 * Binding for a password item row with icon and copy buttons, a strength view and a
 * DisplayFieldModel.
 */
public abstract class PasswordItemBinding extends ViewDataBinding {
  public final View container;

  public final TextView title;

  public final ImageButton iconButton;

  public final ImageButton copyButton;

  public final StrengthView strengthView;

  public final TextView subtitle;

  protected DisplayFieldModel viewModel;

  protected PasswordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View container, TextView title, ImageButton iconButton, ImageButton copyButton,
      StrengthView strengthView, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.title = title;
    this.iconButton = iconButton;
    this.copyButton = copyButton;
    this.strengthView = strengthView;
    this.subtitle = subtitle;
  }
}
