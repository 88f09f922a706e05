/*
 * Binds the password generator screen to a PasswordGeneratorViewModel. setViewModel and
 * invalidateAll set dirty bits and ask for a rebind. executeBindings snapshots and clears those
 * bits and reads only the LiveData whose bits are set, registering each in its own local slot so
 * later changes come back through onFieldChange. It then pushes the values into the range
 * selectors, password text, strength views and copy label. The copy button gets a click callback
 * that calls confirm on the view model, and every dirty-flag read and write happens under
 * synchronized(this).
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.caltatro.passwordvault.R;
import com.caltatro.passwordvault.feature.common.widget.RangeSelectorView;
import com.caltatro.passwordvault.feature.common.widget.StrengthView;
import com.caltatro.passwordvault.feature.passwordgenerator.viewmodel.PasswordGeneratorViewModel;

import app.ui.binding.BindingAdapters;
import app.listeners.ClickHandler;

/**
 * The view fields and the viewModel field used throughout come from
 * GeneratePasswordFragmentBinding; this class also serves as the ClickCallback behind mCallback.
 */
public class FragmentPasswordGeneratorBinding extends GeneratePasswordFragmentBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views without a binding expression get fixed slots 11 to 15 here; slots 0 to 10 are
        // found by mapBindings from the views' tags, giving the 16 slots passed below.
        sViewsWithIds.put(R.id.linearLayout, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.password_label, 13);
        sViewsWithIds.put(R.id.strength_label, 14);
        sViewsWithIds.put(R.id.divider, 15);
    }

    private final ScrollView mRootScrollView;
    /**
     * One listener instance is kept for the binding's lifetime; executeBindings attaches it only
     * when bit 0x200 is set.
     */
    private final View.OnClickListener mCallback;
    /**
     * Bits 1 to 128 mark the LiveData in local slots 0 to 7 as changed, 0x100 marks a new view
     * model and 0x200 comes from invalidateAll; each step of executeBindings runs when its mask
     * shares a bit with the snapshot.
     */
    private long mDirtyFlags;

    public FragmentPasswordGeneratorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 16,
                        sIncludes, sViewsWithIds));
    }

    private FragmentPasswordGeneratorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local observer slots, one for each LiveData that executeBindings
        // registers, numbered 0 to 7.
        super(bindingComponent, root, 8,
                (TextView) bindings[10],
                (RangeSelectorView) bindings[6],
                (View) bindings[15],
                (RangeSelectorView) bindings[5],
                (ConstraintLayout) bindings[11],
                (RangeSelectorView) bindings[7],
                (TextView) bindings[1],
                (TextView) bindings[13],
                (ImageButton) bindings[2],
                (StrengthView) bindings[4],
                (TextView) bindings[14],
                (TextView) bindings[3],
                (RangeSelectorView) bindings[9],
                (TextView) bindings[12],
                (RangeSelectorView) bindings[8]);
        // Starts with every bit set. invalidateAll below then replaces this with 0x200.
        mDirtyFlags = -1L;

        // Inflation leaves binding tags on these views; they are cleared once mapBindings has
        // located them.
        this.copyLabel.setTag((Object) null);
        this.lengthSelector.setTag((Object) null);
        this.numbersSelector.setTag((Object) null);
        this.symbolsSelector.setTag((Object) null);
        this.mRootScrollView = (ScrollView) bindings[0];
        this.mRootScrollView.setTag((Object) null);
        this.passwordText.setTag((Object) null);
        this.copyButton.setTag((Object) null);
        this.strengthView.setTag((Object) null);
        this.strengthLabel.setTag((Object) null);
        this.upperCaseSelector.setTag((Object) null);
        this.lowerCaseSelector.setTag((Object) null);
        setRootTag(root);
        // ClickHandler receives this binding and source id 1; onClick below does not look at the
        // id.
        this.mCallback = new ClickHandler(this, 1);
        // Queues the first full pass, which also attaches mCallback to the copy button.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long j;
        RangeSelectorView.OnRangeChangedListener rangeChangedListener;
        String strengthString;
        int visibleView;
        int strengthVal;
        CharSequence password;
        Integer length;
        boolean lengthIsNull;
        Integer upper;
        boolean upperIsNull;
        Integer strength;
        boolean strengthIsNull;
        Integer symbols;
        boolean symbolsIsNull;
        Integer lower;
        boolean lowerIsNull;
        Integer numbers;
        boolean numbersIsNull;

        // Copying and clearing the flags in one locked block means a change reported while the
        // views are being updated sets fresh bits and gets its own later pass instead of being
        // lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The view model may be null; each section then registers null in its slot, which drops
        // any earlier observer there, and falls back to false, null or 0.
        PasswordGeneratorViewModel viewmodel = this.viewModel;
        // 0x3ff covers every dirty bit; when none is set, the else branch below gives every value
        // its default and none of the view updates runs.
        if ((0x3ffL & j) != 0) {
            // 0x301 is the warning LiveData's own bit plus the new-view-model and invalidate-all
            // bits; every section follows this pattern with its own low bit, e.g. length uses 0x20
            // inside 0x320.
            if ((j & 0x301L) != 0) {
                LiveData<Boolean> visibleObservable = viewmodel != null ? viewmodel.getWarningVisible() : null;
                // Registering in slot 0 makes a later change of this LiveData call onFieldChange
                // with localFieldId 0, which sets bit 1 again.
                this.updateLiveDataRegistration(0, visibleObservable);

                // safeUnbox turns a missing view model or an unset value into false, which hides
                // the warning in copy_label.
                boolean visible = ViewDataBinding.safeUnbox(visibleObservable != null ? visibleObservable.getValue() : null);
                if ((j & 0x301L) != 0) {
                    if (visible) {
                        j |= 2097152L;
                    } else {
                        j |= 1048576L;
                    }
                }
                // INVISIBLE keeps copy_label's space in the layout, so showing or hiding the
                // warning does not move the views around it.
                visibleView = visible ? View.VISIBLE : View.INVISIBLE;
            } else {
                visibleView = 0;
            }

            if ((j & 0x302L) != 0) {
                LiveData<Integer> upperObservable = viewmodel != null ? viewmodel.getUppercase() : null;
                this.updateLiveDataRegistration(1, upperObservable);

                // A LiveData with no value yet returns null; upperIsNull records this so the value
                // later becomes 0 instead of unboxing null.
                upper = upperObservable != null ? upperObservable.getValue() : null;
                upperIsNull = upper == null;
                if ((j & 0x302L) != 0) {
                    if (upperIsNull) {
                        j |= 8192L;
                    } else {
                        j |= 4096L;
                    }
                }
            } else {
                upper = null;
                upperIsNull = false;
            }

            if ((j & 0x304L) != 0) {
                LiveData<Integer> symbolsObservable = viewmodel != null ? viewmodel.getSymbols() : null;
                this.updateLiveDataRegistration(2, symbolsObservable);

                symbols = symbolsObservable != null ? symbolsObservable.getValue() : null;
                symbolsIsNull = symbols == null;
                if ((j & 0x304L) != 0) {
                    if (symbolsIsNull) {
                        j |= 8388608L;
                    } else {
                        j |= 4194304L;
                    }
                }
            } else {
                symbols = null;
                symbolsIsNull = false;
            }

            if ((j & 0x308L) != 0) {
                LiveData<Integer> lowerObservable = viewmodel != null ? viewmodel.getLowercase() : null;
                this.updateLiveDataRegistration(3, lowerObservable);

                lower = lowerObservable != null ? lowerObservable.getValue() : null;
                lowerIsNull = lower == null;
                if ((j & 0x308L) != 0) {
                    if (lowerIsNull) {
                        j |= 131072L;
                    } else {
                        j |= 65536L;
                    }
                }
            } else {
                lower = null;
                lowerIsNull = false;
            }

            if ((j & 0x310L) != 0) {
                LiveData<Integer> numbersObservable = viewmodel != null ? viewmodel.getDigits() : null;
                this.updateLiveDataRegistration(4, numbersObservable);

                numbers = numbersObservable != null ? numbersObservable.getValue() : null;
                numbersIsNull = numbers == null;
                if ((j & 0x310L) != 0) {
                    if (numbersIsNull) {
                        j |= 524288L;
                    } else {
                        j |= 262144L;
                    }
                }
            } else {
                numbers = null;
                numbersIsNull = false;
            }

            // The range listener comes from a plain getter, not a LiveData, so nothing is
            // registered and it is refreshed only when the view model is replaced or everything is
            // invalidated.
            if ((j & 0x300L) != 0) {
                if (viewmodel != null) {
                    rangeChangedListener = viewmodel.getRangeListener();
                } else {
                    rangeChangedListener = null;
                }
            } else {
                rangeChangedListener = null;
            }

            if ((j & 0x320L) != 0) {
                LiveData<Integer> lengthObservable = viewmodel != null ? viewmodel.getLength() : null;
                this.updateLiveDataRegistration(5, lengthObservable);

                length = lengthObservable != null ? lengthObservable.getValue() : null;
                lengthIsNull = length == null;
                if ((j & 0x320L) != 0) {
                    if (lengthIsNull) {
                        j |= 2048L;
                    } else {
                        j |= 1024L;
                    }
                }
            } else {
                length = null;
                lengthIsNull = false;
            }

            if ((j & 0x340L) != 0) {
                // Slot 6 observes the generated password; its value, null included, is passed
                // through to setText unchanged.
                LiveData<CharSequence> passwordObservable = viewmodel != null ? viewmodel.getPassword() : null;
                this.updateLiveDataRegistration(6, passwordObservable);

                password = passwordObservable != null ? passwordObservable.getValue() : null;
            } else {
                password = null;
            }

            if ((j & 0x380L) != 0) {
                LiveData<Integer> strengthObservable = viewmodel != null ? viewmodel.getStrengthPercent() : null;
                this.updateLiveDataRegistration(7, strengthObservable);

                strength = strengthObservable != null ? strengthObservable.getValue() : null;
                strengthIsNull = strength == null;
                // safeUnbox gives 0 for a null strength, the same fallback the label uses below.
                strengthVal = ViewDataBinding.safeUnbox(strength);
                if ((j & 0x380L) != 0) {
                    if (strengthIsNull) {
                        j |= 32768L;
                    } else {
                        j |= 16384L;
                    }
                }
            } else {
                strength = null;
                strengthVal = 0;
                strengthIsNull = false;
            }
        } else {
            length = null;
            upper = null;
            strengthIsNull = false;
            password = null;
            numbersIsNull = false;
            visibleView = 0;
            symbols = null;
            lower = null;
            numbers = null;
            rangeChangedListener = null;
            upperIsNull = false;
            strength = null;
            lowerIsNull = false;
            symbolsIsNull = false;
            lengthIsNull = false;
            strengthVal = 0;
        }

        // Example: a length change leaves j at 0x20, so this takes length.intValue(), and further
        // down only the length selector is updated while the other selectors keep their values.
        int lengthProgress = (j & 0x320L) != 0 && !lengthIsNull ? length.intValue() : 0;
        int upperVal = (j & 0x302L) != 0 && !upperIsNull ? upper.intValue() : 0;

        // The label text is R.string.strength_percent formatted with the percentage, or with 0
        // when the LiveData has no value.
        if ((j & 0x380L) != 0) {
            int strengthPercent = strengthIsNull ? 0 : strength.intValue();
            Resources resources = this.strengthLabel.getResources();
            strengthString = resources.getString(R.string.strength_percent, new Object[]{strengthPercent});
        } else {
            strengthString = null;
        }

        int lowerVal = (j & 0x308L) != 0 && !lowerIsNull ? lower.intValue() : 0;
        int numbersProgress = (j & 0x310L) != 0 && !numbersIsNull ? numbers.intValue() : 0;
        int symbolsProgress = (j & 0x304L) != 0 && !symbolsIsNull ? symbols.intValue() : 0;

        // Each view is written only when its mask matches, so a change in one LiveData touches
        // only the views fed by it.
        if ((j & 0x301L) != 0) {
            this.copyLabel.setVisibility(visibleView);
        }
        if ((j & 0x320L) != 0) {
            BindingAdapters.setRangeValue(this.lengthSelector, lengthProgress);
        }
        // All five selectors share the single listener from the view model; a null view model sets
        // a null listener on each.
        if ((j & 0x300L) != 0) {
            BindingAdapters.setRangeListener(this.lengthSelector, rangeChangedListener);
            BindingAdapters.setRangeListener(this.numbersSelector, rangeChangedListener);
            BindingAdapters.setRangeListener(this.symbolsSelector, rangeChangedListener);
            BindingAdapters.setRangeListener(this.upperCaseSelector, rangeChangedListener);
            BindingAdapters.setRangeListener(this.lowerCaseSelector, rangeChangedListener);
        }
        if ((j & 0x302L) != 0) {
            BindingAdapters.setRangeValue(this.upperCaseSelector, upperVal);
        }
        if ((j & 0x310L) != 0) {
            BindingAdapters.setRangeValue(this.numbersSelector, numbersProgress);
        }
        if ((j & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.passwordText, password);
        }
        // Only invalidateAll sets 0x200, so the click listener is attached on the first pass and
        // after any later invalidateAll, not on each value change.
        if ((j & 0x200L) != 0) {
            this.copyButton.setOnClickListener(this.mCallback);
        }
        if ((j & 0x380L) != 0) {
            this.strengthView.setStrength(strengthVal);
            TextViewBindingAdapter.setText(this.strengthLabel, strengthString);
        }
        if ((j & 0x304L) != 0) {
            BindingAdapters.setRangeValue(this.symbolsSelector, symbolsProgress);
        }
        if ((j & 0x308L) != 0) {
            BindingAdapters.setRangeValue(this.lowerCaseSelector, lowerVal);
        }
    }

    /**
     * True while any dirty bit, including 0x100 or 0x200, is waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x200 is enough, because every mask in executeBindings contains it, so
            // all LiveData are re-read and every view is rewritten.
            this.mDirtyFlags = 0x200L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 6 is the variable id this binding uses for its view model, matching the
        // notifyPropertyChanged call in setViewModel; any other id returns false, and a value that
        // is not a PasswordGeneratorViewModel fails the cast.
        if (6 == variableId) {
            this.setViewModel((PasswordGeneratorViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PasswordGeneratorViewModel varViewModel) {
        // The view model itself is not observed; its LiveData are registered one by one in the
        // next executeBindings pass, which bit 0x100 triggers.
        this.viewModel = varViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeVisibleFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return this.onChangeUppercaseFlag((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 2:
                return this.onChangeSymbolsFlag((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 3:
                return this.onChangeLowercaseFlag((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 4:
                return this.onChangeDigitsFlag((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 5:
                return this.onChangeLengthFlag((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 6:
                return this.onChangeTextFlag((androidx.lifecycle.MutableLiveData<CharSequence>) object, fieldId);
            case 7:
                return this.onChangeStrengthFlag((LiveData<Integer>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 counts as a change, which is the id a LiveData update arrives with; slot 0
     * maps to bit 1.
     */
    private boolean onChangeVisibleFlag(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUppercaseFlag(androidx.lifecycle.MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSymbolsFlag(androidx.lifecycle.MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLowercaseFlag(androidx.lifecycle.MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDigitsFlag(androidx.lifecycle.MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLengthFlag(androidx.lifecycle.MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextFlag(androidx.lifecycle.MutableLiveData<CharSequence> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for slot 7: bit 128 brings the strength bar and the strength label back into
     * executeBindings.
     */
    private boolean onChangeStrengthFlag(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        PasswordGeneratorViewModel viewmodel = this.viewModel;

        if ((viewmodel != null ? 1 : 0) != 0) {
            viewmodel.confirm();
        }
    }
}
