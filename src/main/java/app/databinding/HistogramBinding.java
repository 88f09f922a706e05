/*
 * Abstract holder for a binding whose only exposed view is a HistogramView and whose variable is a
 * HistogramModel; all binding logic is left to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.epoxy.models.HistogramModel;

import com.caltatro.passwordvault.feature.common.widget.HistogramView;

public abstract class HistogramBinding extends ViewDataBinding {
  public final HistogramView histogram;

  /**
   * Protected and without an accessor here, so only subclasses read or write it.
   */
  protected HistogramModel viewModel;

  protected HistogramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HistogramView histogram) {
    super(_bindingComponent, _root, _localFieldCount);
    this.histogram = histogram;
  }
}
