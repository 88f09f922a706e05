/*
 * Gives typed access to the fragment_analysis layout: one EpoxyRecyclerView field plus a bindable
 * AnalysisViewModel that subclasses apply through setViewModel. Either static inflate method
 * creates it. The three-argument form forwards to the four-argument form with the default binding
 * component, which builds the binding through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.caltatro.passwordvault.R;
import com.caltatro.passwordvault.feature.analysis.viewmodel.AnalysisViewModel;

public abstract class AnalysisFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * Read by the subclass on each binding pass. It may stay null, and then the recycler view
   * receives a null controller.
   */
  @Bindable
  protected AnalysisViewModel viewModel;

  protected AnalysisFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EpoxyRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable AnalysisViewModel viewModel);

  @NonNull
  public static AnalysisFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component from DataBindingUtil.getDefaultComponent(), so callers without their
    // own component can use this shorter form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnalysisFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id decides which binding inflateInternal creates and returns.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_analysis, root, attachToRoot, component);
  }
}
