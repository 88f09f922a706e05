/*
 * Binds one account row to a PasswordEntryModel: label text, content text with its visible flag,
 * the toggle button's icon, and two click actions. setModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind; executeBindings then takes and clears the bits, reads the
 * model's getters and writes them to the views. Clicks come back through two ClickHandler
 * instances into onClick, which calls onToggle or onCopy. The model is not registered for change
 * callbacks, so the views refresh only when setModel or invalidateAll runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.model.PasswordEntryModel;

public class AccountRowBinding extends PasswordDetailsViewBinding implements app.listeners.ClickHandler.ClickCallback {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener clickListener2;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener clickListener1;

    /**
     * Starts with all bits set, so a binding pass made before invalidateAll runs still counts as
     * pending.
     */
    private long mDirtyFlags = -1L;
    public AccountRowBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills five slots: 0 is the root ConstraintLayout, and 1 to 4 are the two
        // buttons and two text views cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AccountRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            );
        this.contentText.setTag(null);
        this.copyButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.toggleButton.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener2 = new app.listeners.ClickHandler(this, 2);
        // Callback ids pick the case in onClick: the copy button gets id 2, which ends in onCopy,
        // and the toggle button gets id 1, which ends in onToggle.
        this.clickListener1 = new app.listeners.ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false and changes nothing.
        if (2 == variableId) {
            setModel((PasswordEntryModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@androidx.annotation.Nullable PasswordEntryModel Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x1 passes the 0x3 mask but not 0x2, so a new model rewrites texts, visibility
            // and icon without reattaching the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    // flags every binding as dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning is enough: 0x2 alone passes both the 0x3 and 0x2 masks, so the next pass
            // writes every view and both listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int callbackId, android.view.View lView) {
        switch(callbackId) {
            case 1: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model
                PasswordEntryModel Model = model;

                // Reading the field once into a local keeps the null check and the call on the
                // same reference.
                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {

                    Model.onToggle();
                }
                break;
            }
            case 2: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model
                PasswordEntryModel Model = model;

                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {

                    Model.onCopy();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock means a setModel that arrives during this pass sets fresh
            // bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // field values
        // Model != null
        boolean ModelJavaLangObjectNull = false;
        // Model
        PasswordEntryModel Model = model;
        // Model.label
        java.lang.CharSequence ModelLabel = null;
        // Model.content
        java.lang.CharSequence ModelContent = null;
        // Model.visible
        boolean ModelVisible = false;
        // Model.iconRes
        int ModelIconRes = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            ModelJavaLangObjectNull = (Model) != (null);
            // With a null model the defaults (null texts, visible false, icon 0) are still written
            // to the views below.
            if (ModelJavaLangObjectNull) {

                ModelIconRes = Model.getIconRes();
                ModelVisible = Model.getVisible();
                ModelLabel = Model.getLabel();
                ModelContent = Model.getContent();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, ModelContent);
            app.ui.binding.BindingAdapters.setPasswordVisible(this.contentText, ModelVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, ModelLabel);
            this.toggleButton.setImageResource(ModelIconRes);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.copyButton.setOnClickListener(this.clickListener2);
            this.toggleButton.setOnClickListener(this.clickListener1);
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
        // Nothing is observed, because the local field count is 0, so no field change is ever
        // handled.
        return false;
    }
}
