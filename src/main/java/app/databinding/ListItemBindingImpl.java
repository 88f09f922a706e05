/*
 * Displays a HeaderModel's text in the itemText view and refreshes it when the model reports a
 * change. setViewModel and onFieldChange both set bit 0x1 of dirtyFlags, and invalidateAll sets
 * 0x2. executeBindings copies and clears the flags under the lock before writing the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.epoxy.models.HeaderModel;

public class ListItemBindingImpl extends ListItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long dirtyFlags = -1L;

  public ListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The root view is itself the TextView, so one slot is collected and bindings[0] becomes
    // itemText.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[0]
            );
    this.itemText.setTag(null);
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
    if (6 == variableId) {
          setViewModel((HeaderModel) variable);
    } else {
      variableSet = false;
    }
            return variableSet;
  }

  public void setViewModel(@Nullable HeaderModel ViewModel) {
    // Observing the new model in slot 0 replaces any earlier registration, and a null model leaves
    // nothing observed.
    updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // A change from slot 0 comes from the HeaderModel, and the cast holds because only that
        // model is registered there.
        return onChangeViewModel((HeaderModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(HeaderModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Working on a local copy lets notifications that arrive during the pass set bits for the next
    // pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.CharSequence viewModelText = null;
    HeaderModel viewModel = this.viewModel;

    // Either bit passes mask 0x3. For example, flags of 0x1 from a model change read getText(),
    // while a null model sets the text to null.
    if ((dirtyFlags & 0x3L) != 0) {
      // read viewModel.text
      viewModelText = ((viewModel) != null) ? viewModel.getText() : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.itemText, viewModelText);
    }
  }
}
