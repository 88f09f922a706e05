package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.epoxy.models.RepeatModel;

/**
 * Shared base for item bindings that expose a text view and an image button. Subclasses fill in
 * viewModel and clickListener.
 */
public abstract class ItemBindingBase extends ViewDataBinding {
    protected RepeatModel viewModel;

    protected View.OnClickListener clickListener;

  public final TextView textView;

  public final ImageButton button;

  /**
   * The arguments are passed straight through to ViewDataBinding, then the two views are kept as
   * public fields.
   */
  protected ItemBindingBase(Object localFieldCount, View root, int visibleIsNull, TextView variable, ImageButton x) {
    super(localFieldCount, root, visibleIsNull);
      this.textView = variable;
      this.button = x;
  }

}
