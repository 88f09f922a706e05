/*
 * Keeps a password input, its layout's hint and a strength view in step with a SensitiveFieldModel
 * in both directions. Model changes arrive through onFieldChange and set per-property bits in
 * dirtyFlags. executeBindings then rereads only the properties whose bits are set and updates the
 * matching views, while typed text travels the other way through the inverse listener into
 * setContent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.fields.SensitiveFieldModel;

public class SensitiveFieldBindingImpl extends SensitiveFieldBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * The root ConstraintLayout is held privately because the base class declares no field for it.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  // Writes text typed into the password field back into the view model
  private InverseBindingListener passwordInputandroidTextAttrChanged;

  /**
   * Bit 0x1 means a new model or field id 0, 0x2 field id 1 (content), 0x4 field id 5 (strength),
   * and 0x8 a full invalidation.
   */
  private long dirtyFlags = -1L;

  public SensitiveFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SensitiveFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 provides the model's observer slot. Slots 2, 1 and 3 hold the input, its
    // layout and the strength view, with slot 0 for the root.
    super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.caltatro.passwordvault.feature.common.widget.StrengthView) bindings[3]
            );
    this.passwordInputandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
        // The view's current text is read as a String and pushed into the model. With no model
        // set, the typed text stays only in the view.
        java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
        SensitiveFieldModel viewModel = SensitiveFieldBindingImpl.this.viewModel;
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
          viewModel.setContent(callbackArg_0);
        }
      }
    };
    this.passwordInput.setTag(null);
    this.passwordLayout.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.strengthView.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x8 passes every mask below, so a full invalidation rereads all three properties and
      // also attaches the text watcher.
      dirtyFlags = 0x8L;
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
          setViewModel((SensitiveFieldModel) variable);
    } else {
      variableSet = false;
    }
            return variableSet;
  }

  public void setViewModel(@Nullable SensitiveFieldModel ViewModel) {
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
        return onChangeViewModel((SensitiveFieldModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(SensitiveFieldModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 1) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 5) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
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
    java.lang.CharSequence viewModelContent = null;
    int viewModelStrength = 0;
    boolean viewModelStrengthGreaterThanZero = false;
    int viewModelStrengthVisibility = 0;
    java.lang.CharSequence viewModelHint = null;
    SensitiveFieldModel viewModel = this.viewModel;

    // Mask 0xf is the union of all four bits, so any dirty bit enters this block before the
    // narrower masks choose which properties to read.
    if ((dirtyFlags & 0xfL) != 0) {
      if (((dirtyFlags & 0x9L) != 0)) {
      if (viewModel != null) {
        // read viewModel.hint
        viewModelHint = viewModel.getHint();
      }
    }

      // For example, a content change (field id 1) sets only 0x2. Since 0x2 & 0xb is nonzero,
      // content is read, while 0x9 and 0xd give zero, so the hint and strength are left alone.
      if (((dirtyFlags & 0xbL) != 0)) {
      if (viewModel != null) {
        // read viewModel.content
        viewModelContent = viewModel.getContent();
      }
    }

      // With no model, the strength stays 0 and the view is hidden with strength 0. Negative
      // values are hidden too, since only values above zero count.
      if (((dirtyFlags & 0xdL) != 0)) {
      if (viewModel != null) {
        // read viewModel.strength
        viewModelStrength = viewModel.getStrength();
      }


      // read viewModel.strength > 0
      viewModelStrengthGreaterThanZero = (viewModelStrength) > (0);
      if((dirtyFlags & 0xdL) != 0) {
        if(viewModelStrengthGreaterThanZero) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }


      // the strength view keeps its space but is hidden while the strength is zero
      viewModelStrengthVisibility = ((viewModelStrengthGreaterThanZero) ? (View.VISIBLE) : (View.INVISIBLE));
    }
    }
    if ((dirtyFlags & 0xbL) != 0) {
      TextViewBindingAdapter.setText(this.passwordInput, viewModelContent);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // The watcher is attached only on a full invalidation, which the constructor performs, so it
      // is installed once rather than on each content change.
      TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordInputandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      this.passwordLayout.setHint(viewModelHint);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.strengthView.setVisibility(viewModelStrengthVisibility);
      this.strengthView.setStrength(viewModelStrength);
    }
  }
}
