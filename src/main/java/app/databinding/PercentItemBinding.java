/*
 * Abstract holder for a two-text item binding with two variables, a click listener and a
 * PercentModel item, that a subclass binds to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.epoxy.models.PercentModel;

public abstract class PercentItemBinding extends ViewDataBinding {
  public final TextView firstText;

  public final TextView secondText;

  /**
   * Protected and without an accessor here, so only the subclass reads or sets these variables.
   */
  protected View.OnClickListener clickListener;

  protected PercentModel item;

  protected PercentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
