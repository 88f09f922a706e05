/*
 * Shows a LastUpdatedModel's lastUpdatedText in a single TextView. setViewModel registers the
 * model as an observed field and marks it dirty, and later change callbacks from that model reach
 * onFieldChange, which marks it dirty again. executeBindings reads the text once and sets it on
 * the view, using null when no model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caltatro.passwordvault.feature.display.viewmodel.LastUpdatedModel;

public class DisplayTextBindingImpl extends DisplayTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Bit 0x1 means the model or its text changed, and bit 0x2 means a full invalidation.
   */
  private long dirtyFlags = -1L;

  public DisplayTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private DisplayTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable local field is reserved, matching the registration slot 0 used in
    // setViewModel.
    super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[0]
            );
    this.titleText.setTag(null);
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
          setViewModel((com.caltatro.passwordvault.feature.display.viewmodel.LastUpdatedModel) variable);
    } else {
      variableSet = false;
    }
            return variableSet;
  }

  public void setViewModel(@Nullable com.caltatro.passwordvault.feature.display.viewmodel.LastUpdatedModel ViewModel) {
    // Registering under slot 0 moves the change listener from the previous model to this one, so
    // only the current model's notifications trigger rebinds.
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
    // Slot 0 is the only observed field, so any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((LastUpdatedModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(LastUpdatedModel ViewModel, int fieldId) {
    // Only field id 0 marks the text dirty. Returning true lets the base class schedule a rebind,
    // while false for any other id leaves the view as it is.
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.CharSequence viewModelLastUpdatedText = null;
    com.caltatro.passwordvault.feature.display.viewmodel.LastUpdatedModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x3L) != 0) {
      // read viewModel.lastUpdatedText
      viewModelLastUpdatedText = ((viewModel) != null) ? viewModel.getLastUpdatedText() : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, viewModelLastUpdatedText);
    }
  }
}
