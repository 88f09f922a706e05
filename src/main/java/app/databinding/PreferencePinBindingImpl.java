/*
 * Binds the PIN preference layout, which has no variables and no bound expressions: the
 * constructor maps the root and four id-located views into the base fields, and the dirty flag
 * only records whether a pass is pending.
 */
package app.databinding;

import android.view.View;

import com.caltatro.passwordvault.R;

public class PreferencePinBindingImpl extends PreferencePinBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 are located by view id and slot 0 is the root ConstraintLayout, which
        // matches the five-slot array given to mapBindings.
        sViewsWithIds.put(R.id.input_layout_current_pin, 1);
        sViewsWithIds.put(R.id.pin, 2);
        sViewsWithIds.put(R.id.input_layout_new_pin, 3);
        sViewsWithIds.put(R.id.new_pin, 4);
    }

    private long mDirtyFlags = -1L;
    public PreferencePinBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PreferencePinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange never has a slot to
        // handle.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value, because this binding holds no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    // flags every binding as dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        // A pass has nothing to write, so it only clears the flags; hasPendingBindings then
        // reports false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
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
        return false;
    }
}
