/*
 * Base for bindings that expose no views and only carry a SeparatorModel, which a subclass sets
 * and reads.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.epoxy.models.SeparatorModel;

public abstract class ViewModelOnlyBinding extends ViewDataBinding {
  protected SeparatorModel mViewModel;

  protected ViewModelOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
