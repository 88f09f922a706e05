/*
 * Abstract base for the fragment_generate_password layout. It keeps final references to the views
 * it exposes: the password text, the copy button and its label, five range selectors, and the
 * strength view and its label. It also holds the PasswordGeneratorViewModel variable, whose
 * binding logic lives in the subclass that implements setViewModel. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caltatro.passwordvault.R;
import com.caltatro.passwordvault.feature.common.widget.RangeSelectorView;
import com.caltatro.passwordvault.feature.common.widget.StrengthView;
import com.caltatro.passwordvault.feature.passwordgenerator.viewmodel.PasswordGeneratorViewModel;

public abstract class GeneratePasswordFragmentBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; like every view field here it is final and never replaced.
   */
  public final TextView passwordText;

  public final ImageButton copyButton;

  /**
   * One of the five RangeSelectorView fields; the other four are the lower-case, numbers, symbols
   * and upper-case selectors.
   */
  public final RangeSelectorView lengthSelector;

  public final RangeSelectorView lowerCaseSelector;

  public final RangeSelectorView numbersSelector;

  public final TextView copyLabel;

  /**
   * Paired with strengthLabel; the two are stored as separate fields.
   */
  public final StrengthView strengthView;

  public final TextView strengthLabel;

  public final RangeSelectorView symbolsSelector;

  public final RangeSelectorView upperCaseSelector;

  /**
   * Null until the subclass's setViewModel stores a value; getViewModel returns it as is.
   */
  protected PasswordGeneratorViewModel viewModel;

  /**
   * dividerView, fragmentGeneratePassword, labelView, captionView and title are accepted only
   * to match the layout's view list and are not stored.
   */
  protected GeneratePasswordFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView passwordText, RangeSelectorView lengthSelector, View dividerView,
      RangeSelectorView lowerCaseSelector, ConstraintLayout fragmentGeneratePassword,
      RangeSelectorView numbersSelector, TextView copyLabel, TextView labelView,
      ImageButton copyButton, StrengthView strengthView, TextView captionView,
      TextView strengthLabel, RangeSelectorView symbolsSelector, TextView title,
      RangeSelectorView upperCaseSelector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordText = passwordText;
    this.lengthSelector = lengthSelector;
    this.lowerCaseSelector = lowerCaseSelector;
    this.numbersSelector = numbersSelector;
    this.copyLabel = copyLabel;
    this.copyButton = copyButton;
    this.strengthView = strengthView;
    this.strengthLabel = strengthLabel;
    this.symbolsSelector = symbolsSelector;
    this.upperCaseSelector = upperCaseSelector;
  }

  public PasswordGeneratorViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Implementations are expected to store the view model in the protected field so getViewModel
   * can return it.
   */
  public abstract void setViewModel(PasswordGeneratorViewModel viewModel);

  public static GeneratePasswordFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, passing the component returned by
    // androidx.databinding.DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GeneratePasswordFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on the binding that inflateInternal creates for this layout being a subclass
    // of this type.
    return (GeneratePasswordFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_generate_password, root, attachToRoot, component);
  }
}
