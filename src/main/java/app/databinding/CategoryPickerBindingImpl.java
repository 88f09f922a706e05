/*
 * Maps the category picker layout's views into binding slots and binds nothing further. The static
 * sViewsWithIds table tells mapBindings which slot each view id goes to. The constructor casts
 * those slots into the base class parameters, and the dirty-flag methods only track whether the
 * first pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltatro.passwordvault.R;

public class CategoryPickerBindingImpl extends CategoryPickerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 20 go to the color buttons in id order and slot 21 to the checkmark. Slot 0 holds
   * the root, which is why 22 slots are requested.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.color_00, 1);
    sViewsWithIds.put(R.id.color_01, 2);
    sViewsWithIds.put(R.id.color_02, 3);
    sViewsWithIds.put(R.id.color_03, 4);
    sViewsWithIds.put(R.id.color_10, 5);
    sViewsWithIds.put(R.id.color_11, 6);
    sViewsWithIds.put(R.id.color_12, 7);
    sViewsWithIds.put(R.id.color_13, 8);
    sViewsWithIds.put(R.id.color_20, 9);
    sViewsWithIds.put(R.id.color_21, 10);
    sViewsWithIds.put(R.id.color_22, 11);
    sViewsWithIds.put(R.id.color_23, 12);
    sViewsWithIds.put(R.id.color_30, 13);
    sViewsWithIds.put(R.id.color_31, 14);
    sViewsWithIds.put(R.id.color_32, 15);
    sViewsWithIds.put(R.id.color_33, 16);
    sViewsWithIds.put(R.id.color_40, 17);
    sViewsWithIds.put(R.id.color_41, 18);
    sViewsWithIds.put(R.id.color_42, 19);
    sViewsWithIds.put(R.id.color_43, 20);
    sViewsWithIds.put(R.id.checkmark, 21);
  }

  /**
   * Only bit 0x1 is used. invalidateAll sets it and executeBindings clears it.
   */
  private long dirtyFlags = -1L;

  public CategoryPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private CategoryPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the table: bindings[21] becomes checkmark, bindings[1] through bindings[20]
    // the color buttons, and bindings[0] the root ConstraintLayout.
    super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
    // Clearing the tag that located the root during mapping, then tagging the root with this
    // binding, lets DataBindingUtil.getBinding find the binding from the view later.
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With nothing to bind, a pass only clears the flag, so hasPendingBindings then returns false.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
