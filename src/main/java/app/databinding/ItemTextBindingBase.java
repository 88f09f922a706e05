package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.epoxy.models.SummaryModel;

/**
 * Shared base for two-line text items bound to a SummaryModel.
 */
public abstract class ItemTextBindingBase extends ViewDataBinding {
    protected SummaryModel viewModel;

  public final TextView titleView;

  public final TextView subtitleView;

  /**
   * The two text views are kept as public fields after the base class is set up.
   */
  protected ItemTextBindingBase(Object localFieldCount, View root, int visibleIsNull, TextView variable, TextView x) {
    super(localFieldCount, root, visibleIsNull);
      this.titleView = variable;
      this.subtitleView = x;
  }


}
