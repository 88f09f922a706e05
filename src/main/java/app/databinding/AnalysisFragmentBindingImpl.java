/*
 * Binds an AnalysisViewModel's controller to the fragment's EpoxyRecyclerView. setViewModel and
 * invalidateAll set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, reads the controller once and hands it to
 * BindingAdapters.bindController.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.BindingAdapters;

public class AnalysisFragmentBindingImpl extends AnalysisFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Bit 0x1 marks a new view model and bit 0x2 a full invalidation. The starting -1 is overwritten
   * by invalidateAll in the constructor.
   */
  private long dirtyFlags = -1L;

  public AnalysisFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The root is the only view collected, so bindings holds one entry: the recycler view at index
    // 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private AnalysisFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[0]
            );
    this.recyclerView.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 6 is the same id that setViewModel reports through notifyPropertyChanged. Any other id
    // returns false.
    if (6 == variableId) {
          setViewModel((com.caltatro.passwordvault.feature.analysis.viewmodel.AnalysisViewModel) variable);
    } else {
      variableSet = false;
    }
            return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.caltatro.passwordvault.feature.analysis.viewmodel.AnalysisViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the flags inside the lock means a setViewModel call made during the
    // pass sets a fresh bit and triggers another pass rather than being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.caltatro.passwordvault.feature.common.viewmodel.BaseController viewModelController = null;
    com.caltatro.passwordvault.feature.analysis.viewmodel.AnalysisViewModel viewModel = this.viewModel;

    // Mask 0x3 covers both bits, so flags of 0x2 after invalidateAll still read the controller. A
    // null model yields a null controller.
    if ((dirtyFlags & 0x3L) != 0) {
      // read viewModel.controller
      viewModelController = ((viewModel) != null) ? viewModel.getController() : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindController(this.recyclerView, viewModelController);
    }
  }
}
