/*
 * Concrete licenses binding with no variables and no observed fields. The constructor maps the
 * inflated views into two slots, keeps the root ScrollView and the container, and marks everything
 * dirty. executeBindings then only clears the flag, so hasPendingBindings turns false after the
 * first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltatro.passwordvault.R;

public class FragmentLicensesBindingImpl extends FragmentLicensesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the container view in bindings[1]; mapBindings fills slot 0 with the root, which is
        // why the count passed below is 2.
        sViewsWithIds.put(R.id.container, 1);
    }

    // region ---- Class members ----

    private long mDirtyFlags = -1L;

    private final ScrollView scrollView;

    public FragmentLicensesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentLicensesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1]);

        this.scrollView = (ScrollView) bindings[0];
        // Clears the binding tag left on the root ScrollView by inflation once mapBindings has
        // located it.
        this.scrollView.setTag(null);
        this.setRootTag(root);

        this.invalidateAll();
    }

    // endregion

    // region ---- Runtime ----

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because nothing else sets dirty flags here; requestRebind
            // schedules executeBindings, which resets it to 0.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // no-op
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    // endregion
}
