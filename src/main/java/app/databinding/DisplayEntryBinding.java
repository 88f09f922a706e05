/*
 * Binds a DisplayEntryViewModel to the single EpoxyRecyclerView, entryList, by handing the view
 * model's DisplayController to BindingAdapters.bindController. setViewModel sets dirty bit 0x1 and
 * invalidateAll sets 0x2, and each then requests a rebind. executeBindings takes and clears those
 * bits under the lock, then rebinds when either bit is set. Nothing is observed, so onFieldChange
 * has nothing to react to.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.caltatro.passwordvault.feature.display.viewmodel.DisplayController;
import com.caltatro.passwordvault.feature.display.viewmodel.DisplayEntryViewModel;

import app.ui.binding.BindingAdapters;

public class DisplayEntryBinding extends DisplayEntryFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public DisplayEntryBinding(DataBindingComponent bindingComponent, View root) {
    // The count 1 means mapBindings collects exactly one view, the list, at index 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private DisplayEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Field count 0: nothing is observed, so a new controller inside the same view model is not
    // picked up until setViewModel or invalidateAll runs again.
    super(bindingComponent, root, 0,
        (EpoxyRecyclerView) bindings[0]);
    // Clears the tag the layout used to locate the list, so the view is left without a binding
    // marker.
    this.entryList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 6, the view model, is accepted; any other id returns false so the caller
    // knows it was not set.
    if (6 == variableId) {
      setViewModel((DisplayEntryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(DisplayEntryViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one locked step means a change that arrives while binding runs
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DisplayController viewModelController = null;
    DisplayEntryViewModel viewModel = this.viewModel;

    // Mask 0x3 matches either a new view model or a full invalidate; with a null view model,
    // bindController receives a null controller.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        // read viewModel.controller
        viewModelController = viewModel.getDisplayController();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.bindController(this.entryList, viewModelController);
    }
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change can mark anything dirty.
    return false;
  }
}
