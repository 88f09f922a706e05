/*
 * Locates the main screen's views in the inflated hierarchy and applies its one layout expression,
 * the coordinator's fits-system-windows setting. The public constructor maps the views into a
 * six-slot array using the id table, and the private constructor then casts each slot to its field
 * and marks the binding dirty. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the instance lock: invalidateAll sets bit 0x1 and requests a rebind, and
 * executeBindings takes and clears the flags before touching the view.
 */
package app.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltatro.passwordvault.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is not listed here and holds the
   * root coordinator.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.linear_layout, 1);
    sViewsWithIds.put(R.id.appbar, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.nav_host_fragment, 4);
    sViewsWithIds.put(R.id.fab, 5);
  }

  private long mDirtyFlags = -1;

  public ActivityMainBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (AppBarLayout) bindings[2], (CoordinatorLayout) bindings[0], (FloatingActionButton) bindings[5], (LinearLayout) bindings[1], (FragmentContainerView) bindings[4], (Toolbar) bindings[3]);
    // Clears the tag that marked the coordinator for mapping, now that its reference is held in a
    // field.
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable) {
    // Reports success for any variable id without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only bit 0x1 is used here, and in this class only invalidateAll and the initial value set
    // it.
    if ((dirtyFlags & 0x1) != 0) {

        // The flag is true only on devices below API 29 (Build.VERSION_CODES.Q) and false on newer
        // ones.
        if (getBuildSdkInt() >= 14) {
            // api target 14
            this.coordinator.setFitsSystemWindows(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q);
        }
    }
  }
}
