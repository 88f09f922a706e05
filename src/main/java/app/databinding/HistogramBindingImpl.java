/*
 * Binds a HistogramModel to a layout with a ConstraintLayout root and one HistogramView. Changes
 * are recorded as bits in mDirtyFlags: 0x1 when the model or its observed field changes, 0x2 after
 * invalidateAll. requestRebind schedules executeBindings, which takes and clears the flags and
 * then, if either bit was set, pushes the model's histogram list into the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.epoxy.models.HistogramModel;

import com.caltatro.passwordvault.feature.common.widget.HistogramView;

public class HistogramBindingImpl extends HistogramBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout constraintLayout;

  /**
   * Starts with every bit set, so hasPendingBindings is true until the first executeBindings
   * clears it.
   */
  private long mDirtyFlags = -1L;

  public HistogramBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private HistogramBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1,
        (HistogramView) bindings[1]);
    this.histogram.setTag(null);
    this.constraintLayout = (ConstraintLayout) bindings[0];
    this.constraintLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeModel((HistogramModel) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeModel(HistogramModel model, int fieldId) {
    switch (fieldId) {
      // Only field id 0 marks the binding dirty; other property changes are ignored.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (6 == variableId) {
      setViewModel((HistogramModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(HistogramModel viewModel) {
    // Moves change observation from the previous model to this one before the field is stored.
    updateRegistration(0, viewModel);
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
      // Assigns rather than ORs, so earlier bits are dropped; 0x2 alone still passes the 0x3 check
      // and forces a full rebind.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and cleared under the lock, so a change made during binding sets bits again
    // and triggers the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.util.List<java.lang.Integer> viewModelHistogram = null;
    HistogramModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        // read viewModel.histogram
        viewModelHistogram = viewModel.getHistogram();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null model, setData receives null.
      this.histogram.setData(viewModelHistogram);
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
}
