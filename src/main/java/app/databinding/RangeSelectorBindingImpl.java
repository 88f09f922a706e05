/*
 * Collects the range selector views from a layout with several top-level views and stores them in
 * the base class fields. Nothing is bound, so the dirty flag only records that the first pass is
 * still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RangeSelectorBindingImpl extends RangeSelectorBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long dirtyFlags = -1L;

  /**
   * The layout yields an array of root views rather than one, and mapBindings searches all of them
   * for the six tagged views.
   */
  public RangeSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
  }

  private RangeSelectorBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // The first root becomes the binding's root. The slots map to titleText 0, divider 1,
    // valueText 2, decreaseButton 3, increaseButton 4 and seekbar 5.
    super(bindingComponent, roots[0], 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[0]
            , (android.widget.SeekBar) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
    this.decreaseButton.setTag(null);
    this.increaseButton.setTag(null);
    this.titleText.setTag(null);
    this.seekbar.setTag(null);
    this.divider.setTag(null);
    this.valueText.setTag(null);
    // Each root in the array is tagged with this binding, not only the first.
    setRootTag(roots);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
