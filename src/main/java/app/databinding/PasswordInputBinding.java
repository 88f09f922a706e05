/*
 * Binds an ExtraFieldModel to an editable text row in both directions: model to views and typed
 * text back to the model. setViewModel registers the model and marks it dirty. executeBindings
 * then writes the model's content into the input field and its hint into the layout. Edits flow
 * back through the text watcher into setContent, and the remove button's click reaches onClick,
 * which calls remove on the current model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.ClickHandler;
import app.fields.ExtraFieldModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class PasswordInputBinding extends TextInputBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Bit 0 means a new model or a change to all properties, bit 1 a change to property 1, and bit
     * 2 a full invalidation; the constructor's invalidateAll leaves only bit 2 set.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    // Pushes text typed into the input field back into the view model
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String viewModelSetContentString = TextViewBindingAdapter.getTextString(inputField);

            // The model is read on each text change, so typing before a model is set changes only
            // the view.
            ExtraFieldModel viewModel = PasswordInputBinding.this.mViewModel;
            boolean viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                viewModel.setContent(viewModelSetContentString);
            }
        }
    };

    public PasswordInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, PasswordInputBinding.includes, PasswordInputBinding.viewsWithIds));
    }

    private PasswordInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextInputEditText) bindings[2], (TextInputLayout) bindings[1], (ImageButton) bindings[3]);
        this.inputField.setTag(null);
        this.inputLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.removeButton.setTag(null);
        setRootTag(root);
        // Only one listener exists, with callback id 1, so onClick does not need to check the id.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    private boolean onViewModelChanged(ExtraFieldModel viewModel, int changedBy) {
        if (changedBy == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        // Field id 1 gets its own bit, 2, which refreshes the content text but not the hint. Any
        // other field id is ignored.
        if (changedBy == 1) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel(((ExtraFieldModel) variableValue));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public void setViewModel(ExtraFieldModel Variable) {
        updateRegistration(0, Variable);
        this.mViewModel = Variable;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void onClick(int _internalCallbackId, View _internalCallbackViewClicked) {
        ExtraFieldModel callbackViewModel = mViewModel;
        if (callbackViewModel != null) {
            callbackViewModel.remove();
        }
    }

    @Override
    protected void executeBindings() {
        long bindingDispatcherDirtyFlags;
        synchronized (this) {
            bindingDispatcherDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExtraFieldModel bindingDispatcherViewModel = this.mViewModel;
        boolean dirtyFlagsAny0Int0 = (bindingDispatcherDirtyFlags & 0x7L) != 0;

        CharSequence viewModelGetHintStringNullable = null;
        CharSequence viewModelGetContentStringNullable = null;

        if (dirtyFlagsAny0Int0) {

            // Example: after a field-1 change the flags are 0x2. The 0x5 test fails, so the hint
            // is neither read nor written, while 0x7 still matches and the content is reread and
            // set.
            if (((bindingDispatcherDirtyFlags & 0x5L) != 0) && ((bindingDispatcherViewModel) != null)) {
                viewModelGetHintStringNullable = bindingDispatcherViewModel.getHint();
            }

            // A null model leaves the content null, so the input is set to null text.
            if ((bindingDispatcherViewModel) != null) {
                viewModelGetContentStringNullable = bindingDispatcherViewModel.getContent();
            }
        }
        if ((bindingDispatcherDirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.inputField, viewModelGetContentStringNullable);
        }
        if ((bindingDispatcherDirtyFlags & 0x4L) != 0) {
            // The watcher and click listener are installed once by the constructor's pass. Later
            // model swaps keep them, since both read mViewModel when they fire.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.textWatcher);
            this.removeButton.setOnClickListener(this.clickListener);
        }
        if ((bindingDispatcherDirtyFlags & 0x5L) != 0) {
            this.inputLayout.setHint(viewModelGetHintStringNullable);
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
        // Only the registered model in local field 0 is observed.
        switch (localFieldId) {
            case 0 : {
                return onViewModelChanged(((ExtraFieldModel) object), fieldId);
            }
        }
        return false;
    }
}
