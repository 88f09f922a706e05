/*
 * Gives typed access to the PIN entry field and submit button of the PIN layout and holds the
 * PinViewModel bound to it. The constructor receives four views but keeps only these two, so the
 * input layout and the label text view can be reached only through the view tree. A subclass
 * stores the model through setViewModel, and getViewModel returns whatever was last stored, which
 * is null before the first call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caltatro.passwordvault.R;
import com.caltatro.passwordvault.feature.pin.viewmodel.PinViewModel;

public abstract class FragmentPinBinding extends ViewDataBinding {
  public final MaterialButton submitButton;

  public final TextInputEditText pin;

  protected PinViewModel mViewModel;

  protected FragmentPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout inputLayoutPassword, MaterialButton submitButton,
      TextInputEditText pin, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.pin = pin;
  }

  public PinViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(PinViewModel viewModel);

  public static FragmentPinBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPinBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates fragment_pin and casts the result to this type; this overload lets a caller pass a
    // specific binding component.
    return (FragmentPinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pin, root, attachToRoot, component);
  }
}
