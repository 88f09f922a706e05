/*
 * Gives typed access to the fragment_data_list layout: a title TextView, a ProgressBar and a
 * RecyclerView, plus a bindable ListViewModel. Subclasses implement setViewModel and decide how
 * the model reaches those views. The three-argument static inflate method forwards the default
 * binding component to the four-argument one, which creates the binding from the layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltatro.passwordvault.R;
import com.caltatro.passwordvault.feature.list.viewmodel.ListViewModel;

public abstract class DataListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected ListViewModel viewModel;

  protected DataListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ProgressBar progressBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  /**
   * This method is abstract here, so the effect of a null model on the views depends on the
   * implementing subclass.
   */
  public abstract void setViewModel(@Nullable ListViewModel viewModel);

  @NonNull
  public static DataListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id ties this type to fragment_data_list, and inflateInternal returns the
    // binding created for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_data_list, root, attachToRoot, component);
  }
}
