/*
 * Binds the fragment_about layout for the licenses screen without binding any data. mapBindings
 * fills two slots: slot 0 becomes the root LinearLayout, and slot 1 is the view with id licenses,
 * which goes to the parent as aboutText. The dirty-flag methods keep the usual rebind cycle
 * running, but executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LicensesBinding extends AboutFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.caltatro.passwordvault.R.id.licenses, 1);
    }


    /**
     * Starts at -1, and the constructor's invalidateAll resets it to 1. hasPendingBindings reports
     * true until executeBindings clears it.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout licensesView;

    public LicensesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, LicensesBinding.includes, LicensesBinding.viewsWithIds));
    }

    private LicensesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.licensesView = (LinearLayout) bindings[0];
        this.licensesView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        // Reports true for every variable id while storing nothing, so any setVariable call
        // succeeds without effect.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
        // The constructor passes a local field count of 0, so no observable is registered and no
        // field change can arrive.
        return false;
    }
}
