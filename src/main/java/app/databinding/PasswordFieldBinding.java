/*
 * Binds one FieldModel to a text input layout, its edit text and a category indicator view,
 * two-way for the content. setModel registers the model as an observable in slot 0, and its
 * property callbacks reach onModelChanged, which marks dirty bits. executeBindings then re-reads
 * hint, error, input type, category color and content according to those bits. Edits flow back
 * through passwordListener into the model's setContent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class PasswordFieldBinding extends InputFieldBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener passwordListener = new androidx.databinding.InverseBindingListener() {
            // Called on each text change of contentInput; copies the text into the model, or does
            // nothing when no model is set.
            @Override
            public void onChange() {
                // Inverse of Model.content
                String MpasswordContent = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contentInput);
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model
                app.fields.FieldModel Model = model;

                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {

                    Model.setContent(MpasswordContent);
                }
            }
        };

    /**
     * Dirty bits: 0x1 means the model was replaced or all its properties changed, 0x2 the content
     * changed, and 0x4 a full invalidation; the 0x8 and 0x10 bits OR-ed in during executeBindings
     * exist only in its local copy.
     */
    private long mDirtyFlags = -1L;
    public PasswordFieldBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four slots: 0 is the root ConstraintLayout, 1 the text input layout, 2 the edit text,
        // and 3 the category indicator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PasswordFieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        this.categoryIndicator.setTag(null);
        this.contentInput.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted; other ids return false.
        if (6 == variableId) {
            setModel((app.fields.FieldModel) variable);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public void setModel(@androidx.annotation.Nullable app.fields.FieldModel Model) {
        // Slot 0 now observes the new model, so its later property changes reach onModelChanged.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field values
        // Model.hint
        java.lang.CharSequence ModelHint = null;
        // Model.error
        java.lang.CharSequence ModelError = null;
        // Model.inputFlags
        int ModelInputFlags = 0;
        // Model != null
        boolean ModelJavaLangObjectNull = false;
        // Model.content
        java.lang.CharSequence ModelContent = null;
        // Model.categoryColor
        int ModelCategoryColor = 0;
        // Model
        app.fields.FieldModel Model = model;
        // Model.categoryColor == 0
        boolean ModelNoCategoryColor = false;
        // visibility of the category indicator
        int ModelIndicatorVisibility = 0;


        if ((dirtyFlags & 0x7L) != 0) {

            ModelJavaLangObjectNull = (Model) != (null);
            // Mask 0x5 covers a new model (0x1) or a full invalidation (0x4) but not a
            // content-only change (0x2), so hint, error, input type and color are left alone while
            // the user types.
            if ((dirtyFlags & 0x5L) != 0) {
                if (ModelJavaLangObjectNull) {

                    ModelHint = Model.getHint();
                    ModelInputFlags = Model.getInputFlags();
                    ModelCategoryColor = Model.getCategoryColor();
                    ModelError = Model.getError();
                }
                // A null model leaves the color at 0, so the indicator is hidden then too; any
                // non-zero color makes it VISIBLE.
                ModelNoCategoryColor = (ModelCategoryColor) == (0);
                if((dirtyFlags & 0x5L) != 0) {
                            dirtyFlags |= ModelNoCategoryColor ? 0x10L : 0x8L;
                }
                // the indicator is hidden while no category color is set
                ModelIndicatorVisibility = ModelNoCategoryColor ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // Content is read for any dirty bit, so a content change (0x2) rewrites only the edit
            // text.
            if (ModelJavaLangObjectNull) {
                ModelContent = Model.getContent();
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.categoryIndicator, androidx.databinding.adapters.Converters.convertColorToDrawable(ModelCategoryColor));
            this.categoryIndicator.setVisibility(ModelIndicatorVisibility);
            this.contentLayout.setHint(ModelHint);
            com.caltatro.passwordvault.feature.edit.EditBindingsKt.showError(this.contentLayout, ModelError);
            if (getBuildSdkInt() >= 3) {
                contentInput.setInputType(ModelInputFlags);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentInput, ModelContent);
        }
        // The text watcher is attached only on a full invalidation, normally once.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentInput, null, null, null, passwordListener);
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
                return onModelChanged((app.fields.FieldModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(app.fields.FieldModel Model, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets 0x1 and re-applies every model value, and field id 1 sets 0x2 and
            // re-applies only the content; any other id returns false and leaves the flags
            // unchanged.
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
        }
        return false;
    }
}
