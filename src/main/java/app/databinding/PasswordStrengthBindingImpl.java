/*
 * Binds a SensitiveExtraFieldModel to a password row: the hint goes to the input layout, the
 * content two-way to the edit text, the strength to the strength view, and the remove button calls
 * the model's remove. The model is registered as an observable in slot 0, so its property
 * callbacks reach onModelChanged, which sets one dirty bit per property. executeBindings then
 * re-reads and writes only the matching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class PasswordStrengthBindingImpl extends PasswordStrengthBinding implements app.listeners.ClickHandler.ClickCallback {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener removeClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener passwordListener = new androidx.databinding.InverseBindingListener() {
            // Copies the edit text's text into the model on each change; with no model set, the
            // text stays only in the view.
            @Override
            public void onChange() {
                // Inverse of viewModel.content
                String viewModelContent = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEdit);
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.fields.SensitiveExtraFieldModel viewModel = PasswordStrengthBindingImpl.this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setContent(viewModelContent);
                }
            }
        };

    /**
     * Dirty bits: 0x1 means the model was replaced or all properties changed, 0x2 content, 0x4
     * strength, and 0x8 a full invalidation. Each view's mask combines its own bit with 0x1 and
     * 0x8; for example, content uses 0xb = 0x8 | 0x2 | 0x1.
     */
    private long mDirtyFlags = -1L;
    public PasswordStrengthBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five slots: 0 is the root, 1 the input layout, 2 the edit text, 3 the remove button, and
        // 4 the strength view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PasswordStrengthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.caltatro.passwordvault.feature.common.widget.StrengthView) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            );
        this.passwordEdit.setTag(null);
        this.passwordLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.strengthView.setTag(null);
        this.removeButton.setTag(null);
        setRootTag(root);
        // listeners
        this.removeClickListener = new app.listeners.ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((app.fields.SensitiveExtraFieldModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // flags every binding as dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public void setViewModel(@androidx.annotation.Nullable app.fields.SensitiveExtraFieldModel ViewModel) {
        // Slot 0 now observes the new model, so its property changes reach onModelChanged.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 is part of every view's mask, so a new model rewrites hint, content and
            // strength, but not the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * callbackId is not checked because removeClickListener is the only ClickHandler this binding
     * creates; with no model, a click does nothing.
     */
    @Override
    public final void onClick(int callbackId, android.view.View lView) {
        // viewModel
        app.fields.ExtraFieldModel ViewModel = viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (ViewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            ViewModel.remove();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field values
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.content
        java.lang.CharSequence viewModelContent = null;
        // viewModel.hint
        java.lang.CharSequence viewModelHint = null;
        // viewModel.strength
        int viewModelStrength = 0;
        // viewModel
        app.fields.SensitiveExtraFieldModel ViewModel = viewModel;

        if ((dirtyFlags & 0xfL) != 0) {

                // read viewModel != null
                viewModelJavaLangObjectNull = (ViewModel) != (null);
            if((dirtyFlags & 0x9L) != 0) {

                    if(viewModelJavaLangObjectNull) {
                            // read viewModel.hint
                            viewModelHint = ViewModel.getHint();
                    }
            }
            // Example: a field id 1 callback sets bit 0x2, which passes only 0xf and 0xb, so only
            // the content is re-read and written back; hint (0x9) and strength (0xd) are skipped.
            if((dirtyFlags & 0xbL) != 0) {

                    if(viewModelJavaLangObjectNull) {
                            // read viewModel.content
                            viewModelContent = ViewModel.getContent();
                    }
            }
            // A field id 5 callback sets bit 0x4, which reaches only this branch, so the strength
            // view is refreshed on its own.
            if((dirtyFlags & 0xdL) != 0) {

                    if(viewModelJavaLangObjectNull) {
                            // read viewModel.strength
                            viewModelStrength = ViewModel.getStrength();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, viewModelContent);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The watcher and the remove listener are attached only on a full invalidation,
            // normally once after construction.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, passwordListener);
            this.removeButton.setOnClickListener(this.removeClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.passwordLayout.setHint(viewModelHint);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.strengthView.setStrength(viewModelStrength);
        }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((app.fields.SensitiveExtraFieldModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(app.fields.SensitiveExtraFieldModel ViewModel, int fieldId) {
        // Field id 0 sets 0x1 and re-applies all values, while ids 1 and 5 mark only content and
        // strength; any other id returns false and leaves the flags as they are.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 1: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 5: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
}
