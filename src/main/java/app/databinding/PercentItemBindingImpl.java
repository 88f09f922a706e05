/*
 * Binds a PercentModel to an item: its label goes to firstText, its percent text to secondText,
 * and the click listener to the root ConstraintLayout. The item is registered as an observed field
 * in slot 0, so its change notifications and setItem both set bit 0x1. setClickListener sets 0x2
 * and invalidateAll sets 0x4. executeBindings clears the bits under the lock and updates only the
 * texts (mask 0x5) or the listener (mask 0x6), as the set bits require.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.epoxy.models.PercentModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class PercentItemBindingImpl extends PercentItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout constraintLayout;

  private long mDirtyFlags = -1L;

  public PercentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three tagged views: index 0 is the root ConstraintLayout, 1 the second text and 2 the first
    // text.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PercentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 is the single slot used to observe the item.
    super(bindingComponent, root, 1,
        (TextView) bindings[2], (TextView) bindings[1]);
    this.firstText.setTag(null);
    this.constraintLayout = (ConstraintLayout) bindings[0];
    this.constraintLayout.setTag(null);
    this.secondText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeItem((PercentModel) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeItem(PercentModel item, int fieldId) {
    switch (fieldId) {
      // Only field id 0 marks the item dirty; other ids return false and report no change.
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
    // Variable id 3 sets the listener and id 6 sets the item; any other id returns false.
    if (3 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else if (6 == variableId) {
      setItem((PercentModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickListener(android.view.View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  public void setItem(PercentModel item) {
    // Moves the slot 0 observation from any earlier item to this one, so later changes on it reach
    // onFieldChange.
    updateRegistration(0, item);
    this.item = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = this.clickListener;
    java.lang.CharSequence itemPercentText = null;
    java.lang.CharSequence itemLabel = null;
    PercentModel item = this.item;

    // Mask 0x5 matches an item change or a full invalidate; with a null item, both texts are set
    // to null.
    if ((dirtyFlags & 0x5L) != 0) {
      if (item != null) {
        // read item.label
        itemLabel = item.getLabel();
        // read item.percentText
        itemPercentText = item.getPercentText();
      }
    }
    // Example: only setClickListener ran, so flags are 0x2; 0x2 & 0x5 is zero, so the texts are
    // left untouched.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.firstText, itemLabel);
      TextViewBindingAdapter.setText(this.secondText, itemPercentText);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // A null listener is passed through, which removes any click handler from the root.
      this.constraintLayout.setOnClickListener(clickListener);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True when any bit is set, including the all-bits value held before the first
      // invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
