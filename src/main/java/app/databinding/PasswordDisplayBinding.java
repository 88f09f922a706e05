/*
 * Binds a DisplayFieldModel to a displayed field: a colored category container, title and content
 * texts, a copy button, an icon button and a strength view. setViewModel registers the model for
 * change notifications and marks the binding dirty. On the next rebind, executeBindings reads
 * every model property in one pass and pushes the values to the views. Button clicks go through
 * two ClickHandler listeners into onClick, which forwards them to the model held at click time.
 */
package app.databinding;

import android.text.method.TransformationMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.ui.binding.BindingAdapters;
import app.listeners.ClickHandler;

import com.caltatro.passwordvault.feature.common.widget.StrengthView;
import com.caltatro.passwordvault.feature.display.viewmodel.DisplayFieldModel;
import com.caltatro.passwordvault.feature.edit.EditBindingsKt;

public class PasswordDisplayBinding extends PasswordItemBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Bit 0 means a new model or a change to all its properties; bit 1 means a full invalidation.
     * Every access holds the lock on this binding, so bits set by setViewModel or
     * onViewModelChanged are not lost when executeBindings takes and clears the value.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    public PasswordDisplayBinding(DataBindingComponent bindingComponent, View root) {
        // With viewsWithIds null, every one of the seven slots comes from a tagged view. The
        // private constructor clears each tag with setTag(null) after taking the reference.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, PasswordDisplayBinding.includes, PasswordDisplayBinding.viewsWithIds));
    }

    private PasswordDisplayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout kept here, and slots 1 to 6 go to the parent
        // constructor. The 1 reserves one observed local field, used by updateRegistration for the
        // model.
        super(bindingComponent, root, 1, (View) bindings[1], (TextView) bindings[5], (ImageButton) bindings[3], (ImageButton) bindings[2], (StrengthView) bindings[6], (TextView) bindings[4]);
        this.container.setTag(null);
        this.subtitle.setTag(null);
        this.copyButton.setTag(null);
        this.iconButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.strengthView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Callback id 1 is routed to onIconClick and id 2 to onCopyClick in onClick; 1 is attached
        // to the icon button and 2 to the copy button.
        this.firstClickListener = new ClickHandler(this, 1);
        this.secondClickListener = new ClickHandler(this, 2);
        // Starts with only the full-invalidation bit set, so the first rebind binds everything and
        // attaches both click listeners.
        invalidateAll();
    }

    /**
     * Only field id 0, which the data binding library sends for a change to all properties, marks
     * the binding dirty. Any single-property notification returns false and triggers no rebind.
     */
    private boolean onViewModelChanged(DisplayFieldModel viewModel, int changedBy) {
        if (changedBy == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Variable id 6 is the only one accepted; other ids return false, and a value of the wrong
        // type fails the cast.
        if (6 == variableId) {
            setViewModel(((DisplayFieldModel) variableValue));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * updateRegistration stops observing any previous model and observes this one in local field
     * 0, so its later notifications reach onFieldChange. Passing null drops the registration.
     */
    public void setViewModel(DisplayFieldModel Variable) {
        updateRegistration(0, Variable);
        this.viewModel = Variable;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void onClick(int _internalCallbackId, View _internalCallbackViewClicked) {
        switch(_internalCallbackId) {
            case 1: {
                // Reads the current model at click time rather than one captured at bind time. A
                // click after the model is swapped goes to the new model, and a click with no
                // model does nothing.
                DisplayFieldModel callbackViewModel = viewModel;
                if (callbackViewModel != null) {
                    callbackViewModel.onIconClick();
                }
                break;
            }
            case 2: {
                DisplayFieldModel callbackViewModel = viewModel;
                if (callbackViewModel != null) {
                    callbackViewModel.onCopyClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long bindingDispatcherDirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means changes arriving during this pass
            // set fresh bits and schedule another pass instead of being cleared.
            bindingDispatcherDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DisplayFieldModel bindingDispatcherViewModel = this.viewModel;
        boolean dirtyFlagsAny0Int0 = (bindingDispatcherDirtyFlags & 0x3L) != 0;

        int viewModelGetCategoryColor = 0;
        CharSequence viewModelGetLabel = null;
        CharSequence viewModelGetContent = null;
        TransformationMethod viewModelGetTransformationMethod = null;
        boolean viewModelIsPasswordPlain = false;
        boolean viewModelIsPasswordType = false;
        boolean viewModelHasCategoryColor = false;
        int viewModelGetPasswordStrength = 0;
        int viewModelGetIconResId = 0;
        int containerVisibility = 0;
        int strengthViewVisibility = 0;
        int iconButtonVisibility = 0;

        if (dirtyFlagsAny0Int0) {

            // With a null model every value keeps its default: the container, strength view and
            // icon button end up hidden, and the text is set to null.
            if ((bindingDispatcherViewModel) != null) {
                viewModelIsPasswordPlain = bindingDispatcherViewModel.isPasswordPlain();
                viewModelGetTransformationMethod = bindingDispatcherViewModel.getTransformationMethod();
                viewModelIsPasswordType = bindingDispatcherViewModel.isPasswordType();
                viewModelGetCategoryColor = bindingDispatcherViewModel.getCategoryColor();
                viewModelGetPasswordStrength = bindingDispatcherViewModel.getPasswordStrength();
                viewModelHasCategoryColor = bindingDispatcherViewModel.getHasCategoryColor();
                viewModelGetLabel = bindingDispatcherViewModel.getLabel();
                viewModelGetContent = bindingDispatcherViewModel.getContent();
                viewModelGetIconResId = bindingDispatcherViewModel.getIconResId();
            }

            bindingDispatcherDirtyFlags |= viewModelHasCategoryColor ? 0x80L : 0x40L;

            // A password strength of 0 hides the strength view; any other value shows it.
            boolean passwordEmpty = viewModelGetPasswordStrength == 0;
            // The container gets 8 (GONE) unless the model reports a category color.
            containerVisibility = viewModelHasCategoryColor ? 0 : 8;
            // An icon resource id of 0 hides the icon button.
            boolean iconMissing = viewModelGetIconResId == 0;

            bindingDispatcherDirtyFlags |= passwordEmpty ? 0x8L : 0x4L;
            bindingDispatcherDirtyFlags |= iconMissing ? 0x20L : 0x10L;

            // Example: a model with a category color, strength 3 and icon id 0 yields
            // containerVisibility 0 (VISIBLE), strengthViewVisibility 0 and iconButtonVisibility 8
            // (GONE).
            strengthViewVisibility = passwordEmpty ? 8 : 0;
            iconButtonVisibility = iconMissing ? 8 : 0;
        }

        if ((bindingDispatcherDirtyFlags & 0x3L) != 0) {
            // All view properties are written together whenever bit 0 or 1 is set, even if only
            // one model value changed. The background is always set from the converted category
            // color, which is 0 when there is no model.
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(viewModelGetCategoryColor));
            this.container.setVisibility(containerVisibility);
            TextViewBindingAdapter.setText(this.subtitle, viewModelGetContent);
            // applyFont and the transformation method both act on the subtitle, which shows the
            // content. The copy button's visibility follows isPasswordType.
            EditBindingsKt.applyFont(this.subtitle, viewModelIsPasswordPlain);
            this.subtitle.setTransformationMethod(viewModelGetTransformationMethod);
            BindingAdapters.setVisible(this.copyButton, viewModelIsPasswordType);
            this.iconButton.setVisibility(iconButtonVisibility);
            // The icon id is applied even when it is 0 and the button has just been hidden.
            this.iconButton.setImageResource(viewModelGetIconResId);
            this.strengthView.setVisibility(strengthViewVisibility);
            this.strengthView.setStrength(viewModelGetPasswordStrength);
            TextViewBindingAdapter.setText(this.title, viewModelGetLabel);
        }
        // Attached only on a full invalidation, so the constructor's pass sets them once and later
        // model changes leave them in place.
        if ((bindingDispatcherDirtyFlags & 0x2L) != 0) {
            this.copyButton.setOnClickListener(this.secondClickListener);
            this.iconButton.setOnClickListener(this.firstClickListener);
        }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered model, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 : {
                return onViewModelChanged(((DisplayFieldModel) object), fieldId);
            }
        }
        return false;
    }
}
