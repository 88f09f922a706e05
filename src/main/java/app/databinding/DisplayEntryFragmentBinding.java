/*
 * Abstract base for the fragment_display_entry layout: it holds the list view and the view model,
 * and leaves setViewModel to the concrete subclass. Both inflate overloads end in
 * ViewDataBinding.inflateInternal and cast its result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.caltatro.passwordvault.R;
import com.caltatro.passwordvault.feature.display.viewmodel.DisplayEntryViewModel;

public abstract class DisplayEntryFragmentBinding extends ViewDataBinding {
  public final EpoxyRecyclerView entryList;

  /**
   * Protected so the subclass's setViewModel can store it; getViewModel returns null until a view
   * model is set.
   */
  protected DisplayEntryViewModel viewModel;

  protected DisplayEntryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EpoxyRecyclerView entryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.entryList = entryList;
  }

  public DisplayEntryViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(DisplayEntryViewModel viewModel);

  public static DisplayEntryFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, passing the component returned by
    // androidx.databinding.DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DisplayEntryFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot and root are passed through unchanged, so the same rules as LayoutInflater
    // apply to whether the view is added to root.
    return (DisplayEntryFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_display_entry, root, attachToRoot, component);
  }
}
