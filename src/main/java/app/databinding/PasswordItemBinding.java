package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.caltatro.passwordvault.feature.common.widget.StrengthView;
import com.caltatro.passwordvault.feature.display.viewmodel.DisplayFieldModel;

/**
 * Binding for a password item row with copy and edit buttons, a strength view and a
 * DisplayFieldModel.
 */
public abstract class PasswordItemBinding extends ViewDataBinding {
  public final View container;

  public final TextView title;

  public final ImageButton copyButton;

  public final ImageButton editButton;

  public final StrengthView strengthView;

  public final TextView subtitle;

  /**
   * Subclasses store the bound DisplayFieldModel here.
   */
  protected DisplayFieldModel viewModel;

  protected PasswordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View container, TextView title, ImageButton copyButton, ImageButton editButton,
      StrengthView strengthView, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.title = title;
    this.copyButton = copyButton;
    this.editButton = editButton;
    this.strengthView = strengthView;
    this.subtitle = subtitle;
  }
}
