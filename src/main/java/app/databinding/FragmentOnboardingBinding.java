/*
 * Abstract binding for R.layout.fragment_onboarding. It holds seven of the layout's views as
 * public final fields for the fragment to use, plus a protected OnboardingViewModel that a
 * subclass receives through the abstract setViewModel. The static inflate methods pass the layout
 * id to ViewDataBinding.inflateInternal and cast the result to this type. The short overload
 * supplies the default binding component.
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
import com.caltatro.passwordvault.feature.common.widget.StrengthView;
import com.caltatro.passwordvault.feature.onboarding.OnboardingViewModel;

public abstract class FragmentOnboardingBinding extends ViewDataBinding {

    /**
     * The input_layout_password, password_instructions and title views are passed in but not
     * stored.
     */
    protected FragmentOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputLayout inputLayoutPassword, TextInputLayout passwordLayout, MaterialButton nextButton, MaterialButton saveButton, TextInputEditText passwordInput, TextView passwordInstructions, StrengthView strengthView, TextInputEditText pinInput, TextView messageView, TextView title) {
        // The _localFieldCount value goes to ViewDataBinding, which sizes its table of observed
        // fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.passwordLayout = passwordLayout;
        this.nextButton = nextButton;
        this.saveButton = saveButton;
        this.passwordInput = passwordInput;
        this.strengthView = strengthView;
        this.pinInput = pinInput;
        this.messageView = messageView;
    }

    public final TextInputLayout passwordLayout;

    public final MaterialButton nextButton;

    public final MaterialButton saveButton;

    public final TextInputEditText passwordInput;

    public final StrengthView strengthView;

    public final TextInputEditText pinInput;

    public final TextView messageView;

    /**
     * Null until a subclass stores a model here; getViewModel returns whatever was last stored.
     */
    protected OnboardingViewModel viewModel;

    public static FragmentOnboardingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachHint) {
        return inflate(inflater, root, attachHint, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOnboardingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachHint,
                                                    Object bindingComponent) {
        // Casts on the assumption that the binding built for the onboarding layout extends this
        // class.
        return (FragmentOnboardingBinding) ViewDataBinding.inflateInternal(inflater,R.layout.fragment_onboarding, root, attachHint, bindingComponent);
    }

    public OnboardingViewModel getViewModel() {
        return viewModel;
    }

    /**
     * getViewModel reads the viewModel field, so an implementation must store the model there for
     * it to be returned.
     */
    public abstract void setViewModel(OnboardingViewModel viewModel);
}
