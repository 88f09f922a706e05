/*
 * Sizes a Space view from a SeparatorModel: each rebind reads the model's index and passes it to
 * BindingAdapters.setViewHeight. The model is observed as field 0, so its change notifications
 * reach onChangeViewModel and set bit 0x1, the same bit that setViewModel sets, while
 * invalidateAll sets 0x2. executeBindings takes and clears the flags under the instance lock and
 * applies the height when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.BindingAdapters;
import app.epoxy.models.SeparatorModel;

public class SpaceViewModelBindingImpl extends ViewModelOnlyBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts as all bits set so the binding is dirty before invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  private final Space mboundView0;

  public SpaceViewModelBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private SpaceViewModelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 1 because the view model itself is the one observed field.
    super(bindingComponent, root, 1);
    this.mboundView0 = (Space) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 6 is cast and passed to setViewModel, so a value of another type throws
    // ClassCastException; every other id returns false.
    if (6 == variableId) {
      setViewModel((SeparatorModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(SeparatorModel ViewModel) {
    // Registers the new model as field 0, which replaces any earlier model's observation, so only
    // the current model's notifications mark the binding dirty.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((SeparatorModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(SeparatorModel ViewModel, int fieldId) {
    // Only field id 0 counts as a change; notifications for other fields are ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelIndex = 0;
    SeparatorModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3) != 0) {

        // With no model set, viewModelIndex stays 0 and 0 is passed to setViewHeight.
        if (viewModel != null) {
          // read viewModel.index
          viewModelIndex = viewModel.getIndex();
        }

        if ((dirtyFlags & 0x3) != 0) {
          BindingAdapters.setViewHeight(this.mboundView0, viewModelIndex);
        }
    }
  }
}
