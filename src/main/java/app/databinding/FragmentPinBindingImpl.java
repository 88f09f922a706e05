/*
 * Connects the PIN screen to PinViewModel in both directions. The view model's PIN text is shown
 * in the input and enables the submit button, typing writes back into that text, and tapping
 * submit calls submitPin. mDirtyFlags records why a rebind is due: bit 0x1 when the observed PIN
 * LiveData changes, 0x2 when a view model is set and 0x4 after invalidateAll. executeBindings
 * consumes these bits under the instance lock. The LiveData is registered as observed field 0, so
 * its updates arrive through onFieldChange and onChangeData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caltatro.passwordvault.R;
import com.caltatro.passwordvault.feature.pin.viewmodel.PinViewModel;

import app.listeners.ClickHandler;

public class FragmentPinBindingImpl extends FragmentPinBinding implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives slots 3 and 4 to the label and the input layout; slots 0 to 2 are not listed here and
   * hold the root, the PIN field and the submit button.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.textView, 3);
    sViewsWithIds.put(R.id.input_layout_password, 4);
  }

  private final ConstraintLayout mboundView0;

  /**
   * Created with this binding and source id 1, and attached to the submit button in
   * executeBindings after a full invalidation.
   */
  private final View.OnClickListener mCallback1;

  /**
   * Attached to the PIN field through setTextWatcher in executeBindings, so each text change calls
   * its onChange.
   */
  private InverseBindingListener pinandroidTextAttrChanged;

  /**
   * Starts as all bits set so a rebind before invalidateAll runs still refreshes everything.
   */
  private long mDirtyFlags = -1L;

  public FragmentPinBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentPinBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 1 as the observed-field count because only the PIN LiveData is watched.
    super(bindingComponent, root, 1, (TextInputLayout) bindings[4], (MaterialButton) bindings[2], (TextInputEditText) bindings[1], (TextView) bindings[3]);
    // writes the typed text back into the view model's PIN input
    this.pinandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
        String text = TextViewBindingAdapter.getTextString(pin);
        PinViewModel viewModel = mViewModel;
        boolean viewModelNotNull = viewModel != null;
        // Skips the write when no view model or LiveData is set, so typing before setViewModel
        // changes only the field itself.
        if (viewModelNotNull) {
          MutableLiveData<String> pinInput = viewModel.getPinInput();
          boolean pinInputNotNull = pinInput != null;
          if (pinInputNotNull) {
            pinInput.setValue(text);
          }
        }
      }
    };
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.submitButton.setTag(null);
    this.pin.setTag(null);
    setRootTag(root);
    // Created before invalidateAll so that the first executeBindings has a listener to attach.
    this.mCallback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 on its own also triggers the text refresh, because executeBindings tests the flags
      // against the mask 0x7.
      mDirtyFlags = 4;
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
    // Id 6 is passed to setViewModel; every other id returns false.
    if (6 == variableId) {
      setViewModel((PinViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(PinViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // The LiveData registration happens later in executeBindings, so the old model's LiveData is
      // replaced there rather than here.
      mDirtyFlags |= 2;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeData((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeData(MutableLiveData<String> ViewModelPinInput, int fieldId) {
    // Only field id 0 sets bit 0x1 and reports a change; other ids return false and cause no
    // rebind.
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
    java.lang.String pinText = null;
    LiveData<String> viewModelPinInput = null;
    boolean pinLongEnough = false;
    PinViewModel viewModel = mViewModel;

    // Any of the three bits means the PIN is read again and the LiveData registered again, since a
    // new view model may expose a different LiveData.
    if ((dirtyFlags & 0x7) != 0) {
          if (viewModel != null) {
            viewModelPinInput = viewModel.getPinInput();
          }
          // Registering null when no view model is set drops any earlier observation.
          updateLiveDataRegistration(0, viewModelPinInput);

          // A null LiveData or a null value leaves pinText null, which counts as length 0 and
          // disables the button. For example, "123" gives length 3 and stays disabled, while
          // "1234" enables the button.
          if (viewModelPinInput != null) {
            pinText = viewModelPinInput.getValue();
          }
          // the submit button needs at least four characters
          pinLongEnough = (pinText != null ? pinText.length() : 0) >= 4;
    }
    if ((dirtyFlags & 0x7) != 0) {
      this.submitButton.setEnabled(pinLongEnough);
      TextViewBindingAdapter.setText(this.pin, pinText);
    }
    // The listeners do not depend on the view model, so they are attached only on a full
    // invalidation.
    if ((dirtyFlags & 0x4) != 0) {
      this.submitButton.setOnClickListener(mCallback1);
      TextViewBindingAdapter.setTextWatcher(this.pin, null, null, null, pinandroidTextAttrChanged);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // A click while no view model is bound does nothing.
    PinViewModel viewModel = mViewModel;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.submitPin();
    }
  }

}
