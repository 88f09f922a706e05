/*
 * Holds typed references to the main screen's app bar, coordinator, floating action button, linear
 * layout and toolbar, so activity code can reach them without view lookups. A subclass supplies
 * the views, already located, through the protected constructor, which keeps five of its six view
 * arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final AppBarLayout appbar;

  public final CoordinatorLayout coordinator;

  public final FloatingActionButton fab;

  public final LinearLayout linearLayout;

  public final Toolbar toolbar;

  /**
   * navHostFragment is not stored.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CoordinatorLayout coordinator, FloatingActionButton fab,
      LinearLayout linearLayout, FragmentContainerView navHostFragment, Toolbar toolbar) {
    // The base constructor receives the root view and the count of observed fields, and the view
    // references are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.fab = fab;
    this.linearLayout = linearLayout;
    this.toolbar = toolbar;
  }
}
