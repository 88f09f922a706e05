/*
 * Connects the onboarding screen's views to an OnboardingViewModel and keeps them in sync both
 * ways. Each observed LiveData change or view-model swap ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings() then snapshots those bits and reruns only the view updates whose mask
 * overlaps them. Text typed into the password and PIN fields flows back through two
 * InverseBindingListeners into the view model's MutableLiveData, and clicks on the two buttons
 * reach the view model through onClick. The constructor ends with invalidateAll(), so the first
 * pass registers the observers and attaches the listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding.BindingAdapters;
import app.ui.binding.EditorActionListener;
import app.listeners.ClickHandler;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caltatro.passwordvault.R;
import com.caltatro.passwordvault.feature.common.widget.StrengthView;
import com.caltatro.passwordvault.feature.onboarding.OnboardingViewModel;

/**
 * Binds the onboarding layout to OnboardingViewModel. Dirty bits used by executeBindings(): 1 strength, 2 busy,
 * 4 PIN text, 8 password text, 16 view model replaced, 32 first bind.
 */
public class FragmentOnboardingBindingImpl extends FragmentOnboardingBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private InverseBindingListener pinandroidTextAttrChanged;
    private InverseBindingListener firstPasswordandroidTextAttrChanged;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Views that have no binding expression are reached only by id, and they take slots 8 to
        // 10 of the 11-slot array filled by mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title, 8);
        sViewsWithIds.put(R.id.password_instructions, 9);
        sViewsWithIds.put(R.id.input_layout_password, 10);
    }

    public FragmentOnboardingBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The 11 is the size of the bound-view array, which covers indexes 0 to 10 as read by the
        // private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private FragmentOnboardingBindingImpl(DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // The 4 is the number of locally observed fields. It matches the localFieldIds 0 to 3 that
        // executeBindings() registers and onFieldChange dispatches.
        super(bindingComponent, view, 4, (TextInputLayout) boundViews[10], (TextInputLayout) boundViews[5], (MaterialButton) boundViews[3], (MaterialButton) boundViews[7], (TextInputEditText) boundViews[1], (TextView) boundViews[9], (StrengthView) boundViews[2], (TextInputEditText) boundViews[6], (TextView) boundViews[4], (TextView) boundViews[8]);
        // Writes the text typed into the password field back to the view model.
        this.firstPasswordandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(FragmentOnboardingBindingImpl.this.passwordInput);
                OnboardingViewModel onboardingViewModel = FragmentOnboardingBindingImpl.this.viewModel;
                boolean hasLiveData = false;
                boolean hasViewModel = onboardingViewModel != null;
                // With no view model, or when getPassword() returns null, the typed text is
                // dropped and nothing is written.
                if (hasViewModel) {
                    MutableLiveData<String> passwordData = onboardingViewModel.getPassword();
                    if (passwordData != null) {
                        hasLiveData = true;
                    }
                    if (hasLiveData) {
                        // This sets the password LiveData, whose observer at index 3 can set bit 8
                        // in turn. TextViewBindingAdapter.setText leaves the field alone when the
                        // text is unchanged, so the write-back does not loop.
                        passwordData.setValue(text);
                    }
                }
            }
        };
        // Writes the text typed into the PIN field back to the view model.
        this.pinandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(FragmentOnboardingBindingImpl.this.pinInput);
                OnboardingViewModel onboardingViewModel = FragmentOnboardingBindingImpl.this.viewModel;
                boolean hasLiveData = false;
                boolean hasViewModel = onboardingViewModel != null;
                if (hasViewModel) {
                    MutableLiveData<String> pinData = onboardingViewModel.getPin();
                    if (pinData != null) {
                        hasLiveData = true;
                    }
                    if (hasLiveData) {
                        // This mirrors the password path: the PIN LiveData is observed at index 2
                        // and can set bit 4, and an unchanged text is not written back into
                        // pinInput.
                        pinData.setValue(text);
                    }
                }
            }
        };
        // -1 sets every bit, but invalidateAll() at the end of the constructor replaces it with
        // 32.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views, so the views keep no binding
        // tags.
        this.passwordLayout.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) boundViews[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.nextButton.setTag(null);
        this.saveButton.setTag(null);
        this.passwordInput.setTag(null);
        this.strengthView.setTag(null);
        this.pinInput.setTag(null);
        this.messageView.setTag(null);
        // Ties this binding to the root view so that the binding can be found from the view.
        setRootTag(view);
        // The numbers given here match the sourceId cases in onClick. mCallback1 is later attached
        // to nextButton and mCallback2 to saveButton.
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback1 = new ClickHandler(this, 1);
        // This leaves only bit 32 set, which every block mask in executeBindings() includes (48, 49, 50, 52,
        // 56). The first pass therefore fills every view and also attaches the listeners guarded
        // by bit 32 alone.
        invalidateAll();
    }

    /**
     * onFieldChange calls this for localFieldId 3, which executeBindings() registers as the password LiveData. Bit 8 reruns
     * the mask-56 block that copies the password text.
     */
    private boolean onChangePassword(MutableLiveData<String> passwordData, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Any other id returns false, and no rebind is
        // requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * onFieldChange calls this for localFieldId 2, which executeBindings() registers as the PIN LiveData. Bit 4
     * reruns the mask-52 block.
     */
    private boolean onChangePin(MutableLiveData<String> pinData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * onFieldChange calls this for localFieldId 1, which is registered to the LiveData from
     * getCompleted(). Bit 2 reruns the mask-50 block that sets the button, message and
     * password-field state.
     */
    private boolean onChangeBusy(MutableLiveData<Boolean> busyData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * onFieldChange calls this for localFieldId 0, the strength LiveData. Bit 1 reruns the mask-49
     * block that updates strengthView.
     */
    private boolean onChangeStrength(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 6 is the id this binding gives its view-model variable. Any other id is refused with
        // false and the variable is ignored.
        if (6 != variableId) {
            return false;
        }
        setViewModel((OnboardingViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(OnboardingViewModel onboardingViewModel) {
        // Bit 16 is in every block mask (48, 49, 50, 52, 56), so a new view model reruns every
        // block and registers each LiveData from the new instance. Bit 32 stays clear, so the
        // click listeners and text watchers are not attached again.
        this.viewModel = onboardingViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(6);
        // requestRebind schedules executeBindings() for later instead of running it inside this
        // call.
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so earlier pending bits are replaced. Nothing is lost,
            // because bit 32 alone falls in every mask.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        OnboardingViewModel onboardingViewModel;
        // Source 1 is nextButton and source 2 is saveButton. With no view model a click does
        // nothing.
        if (sourceId != 1) {
            if (sourceId == 2 && ((onboardingViewModel = this.viewModel) != null)) {
                onboardingViewModel.savePassword();
            }
        } else {
            OnboardingViewModel onboardingViewModel2 = this.viewModel;
            if (onboardingViewModel2 != null) {
                onboardingViewModel2.markCompleted();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int strengthVisibility;
        int nextButtonVisibility;
        boolean busyIsNull;
        boolean pinLongEnough;
        boolean busy;
        int strength;
        boolean passwordEnabled;
        String password;
        String pin;
        Boolean busyValue;
        Integer strengthValue;
        LiveData<Integer> strengthData;
        LiveData busyData;
        LiveData pinData;
        LiveData passwordData;
        boolean passwordLongEnough;
        EditorActionListener passwordEditorAction;
        EditorActionListener pinEditorAction;
        // Snapshot and clear under the lock. A change arriving during this pass sets fresh bits,
        // so hasPendingBindings() reports another pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        OnboardingViewModel onboardingViewModel = this.viewModel;
        // 63 is bits 1 through 32 together. When none of them is set, every derived value keeps
        // the default assigned in the else branch.
        if ((63 & dirtyFlags) != 0) {
            // Mask 49 selects the strength bit, the view-model bit or the first-bind bit.
            if ((dirtyFlags & 49) != 0) {
                if (onboardingViewModel != null) {
                    strengthData = onboardingViewModel.getStrength();
                } else {
                    strengthData = null;
                }
                // Index 0 is the localFieldId that onFieldChange routes to onChangeStrength.
                updateLiveDataRegistration(0, strengthData);
                if (strengthData != null) {
                    strengthValue = strengthData.getValue();
                } else {
                    strengthValue = null;
                }
                // safeUnbox turns a null value into 0. So a null or 0 strength makes strengthView
                // INVISIBLE (4), while a strength of 3 keeps it VISIBLE (0).
                strength = ViewDataBinding.safeUnbox(strengthValue);
                boolean hasStrength = strength > 0;
                if ((dirtyFlags & 49) != 0) {
                    if (hasStrength) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                if (hasStrength) {
                    strengthVisibility = 0;
                } else {
                    strengthVisibility = 4;
                }
            } else {
                strengthVisibility = 0;
                strength = 0;
            }
            if ((dirtyFlags & 50) != 0) {
                if (onboardingViewModel != null) {
                    // The busy state is read from getCompleted(), not from a LiveData named for
                    // busy.
                    busyData = onboardingViewModel.getCompleted();
                } else {
                    busyData = null;
                }
                updateLiveDataRegistration(1, busyData);
                if (busyData != null) {
                    busyValue = (Boolean) busyData.getValue();
                } else {
                    busyValue = null;
                }
                // safeUnbox turns a null Boolean into false, so a LiveData with no value yet
                // counts as not busy.
                busy = ViewDataBinding.safeUnbox(busyValue);
                busyIsNull = busyValue == null;
                if ((dirtyFlags & 50) != 0) {
                    if (busy) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                if ((dirtyFlags & 50) != 0) {
                    if (busyIsNull) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                // While busy, nextButton turns INVISIBLE rather than GONE, so surrounding views
                // keep their positions.
                if (busy) {
                    nextButtonVisibility = 4;
                } else {
                    nextButtonVisibility = 0;
                }
            } else {
                busy = false;
                nextButtonVisibility = 0;
                busyIsNull = false;
            }
            if ((dirtyFlags & 52) != 0) {
                if (onboardingViewModel != null) {
                    pinData = onboardingViewModel.getPin();
                } else {
                    pinData = null;
                }
                updateLiveDataRegistration(2, pinData);
                if (pinData != null) {
                    pin = (String) pinData.getValue();
                } else {
                    pin = null;
                }
                int length = pin != null ? pin.length() : 0;
                // The PIN needs at least 4 characters to enable saveButton. For example,
                // "abc" (length 3) keeps it disabled; null counts as length 0.
                pinLongEnough = length >= 4;
            } else {
                pin = null;
                pinLongEnough = false;
            }
            if ((dirtyFlags & 56) != 0) {
                if (onboardingViewModel != null) {
                    passwordData = onboardingViewModel.getPassword();
                } else {
                    passwordData = null;
                }
                updateLiveDataRegistration(3, passwordData);
                if (passwordData != null) {
                    password = (String) passwordData.getValue();
                } else {
                    password = null;
                }
                int passwordLength = password != null ? password.length() : 0;
                // The password needs at least 8 characters to enable nextButton. A 7-character
                // password keeps it disabled; null counts as 0.
                passwordLongEnough = passwordLength >= 8;
            } else {
                password = null;
                passwordLongEnough = false;
            }
            // Mask 48 leaves out every LiveData bit. The editor-action listeners come straight
            // from the view model, so they are read again only on a view-model swap or on the
            // first pass.
            if ((dirtyFlags & 48) != 0 && onboardingViewModel != null) {
                passwordEditorAction = onboardingViewModel.getPasswordActionListener();
                pinEditorAction = onboardingViewModel.getPinActionListener();
            } else {
                pinEditorAction = null;
                passwordEditorAction = null;
            }
        } else {
            strengthVisibility = 0;
            nextButtonVisibility = 0;
            busyIsNull = false;
            pinLongEnough = false;
            busy = false;
            strength = 0;
            pin = null;
            password = null;
            passwordLongEnough = false;
            pinEditorAction = null;
            passwordEditorAction = null;
        }
        long busyDirty = dirtyFlags & 50;
        if (busyDirty != 0) {
            if (busyIsNull) {
                busy = false;
            }
            // passwordInput accepts typing only while busy is false. A true value disables it.
            passwordEnabled = !busy;
        } else {
            passwordEnabled = false;
        }
        if (busyDirty != 0) {
            // Each setVisible call receives busy unchanged, while nextButton takes the visibility
            // computed from busy above.
            BindingAdapters.setVisible(this.passwordLayout, busy);
            this.nextButton.setVisibility(nextButtonVisibility);
            BindingAdapters.setVisible(this.saveButton, busy);
            this.passwordInput.setEnabled(passwordEnabled);
            BindingAdapters.setVisible(this.messageView, busy);
        }
        if ((dirtyFlags & 56) != 0) {
            this.nextButton.setEnabled(passwordLongEnough);
            // Pushes the LiveData text into the field. The text watcher then sees the change, but
            // it writes back the same value.
            TextViewBindingAdapter.setText(this.passwordInput, password);
        }
        // Only invalidateAll sets bit 32. Click listeners and text watchers are therefore attached on
        // the first pass, not on every view-model or LiveData change.
        if ((32 & dirtyFlags) != 0) {
            this.nextButton.setOnClickListener(this.mCallback1);
            this.saveButton.setOnClickListener(this.mCallback2);
            // Only the inverse-binding listener is attached. The three nulls are the
            // before-change, on-change and after-change hooks, which stay unused.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.firstPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.pinInput, null, null, null, this.pinandroidTextAttrChanged);
        }
        if ((dirtyFlags & 52) != 0) {
            // saveButton follows pinLongEnough, so it stays disabled until the PIN reaches 4
            // characters.
            this.saveButton.setEnabled(pinLongEnough);
            TextViewBindingAdapter.setText(this.pinInput, pin);
        }
        if ((dirtyFlags & 48) != 0) {
            // With no view model both listeners are null, so the editor-action listeners from any
            // earlier view model are replaced with null.
            BindingAdapters.setEditorActionListener(this.passwordInput, passwordEditorAction);
            BindingAdapters.setEditorActionListener(this.pinInput, pinEditorAction);
        }
        if ((dirtyFlags & 49) != 0) {
            // Visibility and strength are set together from the same unboxed value. For example, a
            // null strength gives INVISIBLE and setStrength(0).
            this.strengthView.setVisibility(strengthVisibility);
            this.strengthView.setStrength(strength);
        }
    }

    /**
     * Returns true while any bit is pending, including the bit 32 left by invalidateAll before the
     * first pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the indexes passed to updateLiveDataRegistration in executeBindings(): 0
        // is strength, 1 is the getCompleted() LiveData, 2 is the PIN and 3 is the password.
        if (localFieldId == 0) {
            return onChangeStrength((LiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeBusy((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangePin((MutableLiveData) object, fieldId);
        }
        // executeBindings() registers only localFieldIds 0 to 3; any other id returns false.
        if (localFieldId != 3) {
            return false;
        }
        return onChangePassword((MutableLiveData) object, fieldId);
    }
}
