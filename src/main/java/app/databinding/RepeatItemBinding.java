/*
 * Abstract binding for one repeat-list item: public final fields for its text view and button,
 * plus protected slots for a RepeatModel and a click listener that a subclass fills in and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.epoxy.models.RepeatModel;

public abstract class RepeatItemBinding extends ViewDataBinding {
    protected RepeatModel viewModel;

    protected View.OnClickListener clickListener;

  public final TextView textView;

  public final ImageButton button;

  protected RepeatItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, ImageButton button) {
    super(_bindingComponent, _root, _localFieldCount);
      this.textView = textView;
      this.button = button;
  }

}
