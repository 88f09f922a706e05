/*
 * Declares a binding for a password input: a TextInputEditText inside a TextInputLayout, a
 * StrengthView, and a bindable SensitiveFieldModel. The constructor only stores the three views.
 * The subclass keeps text, hint and strength in step with the model and writes typed text back
 * into it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.fields.SensitiveFieldModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caltatro.passwordvault.feature.common.widget.StrengthView;

public abstract class SensitiveFieldBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final StrengthView strengthView;

  @Bindable
  protected SensitiveFieldModel viewModel;

  protected SensitiveFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText passwordInput, TextInputLayout passwordLayout, StrengthView strengthView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.strengthView = strengthView;
  }
}
