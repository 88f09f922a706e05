/*
 * Abstract binding for a summary row: public final title and subtitle text views, plus a protected
 * SummaryModel slot that a subclass stores and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.epoxy.models.SummaryModel;

public abstract class SummaryItemBinding extends ViewDataBinding {
    protected SummaryModel viewModel;

  public final TextView titleView;

  public final TextView subtitleView;

  protected SummaryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
      this.titleView = titleView;
      this.subtitleView = subtitleView;
  }


}
