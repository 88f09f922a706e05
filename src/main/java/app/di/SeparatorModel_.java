/*
 * Epoxy list item that shows one SeparatorModel in the viewholder_analysis_separator layout using
 * data binding. It is keyed by a CharSequence or long id, configured through chained setters, then
 * added to an EpoxyController. Later binds verify that the model's hash has not moved since that
 * add. Equality over the view model and listener presence lets Epoxy diff items and lets the
 * rebind path skip an unchanged view model.
 */
package app.di;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.caltatro.passwordvault.R;

import app.epoxy.models.SeparatorModel;

public class SeparatorModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder>, AnalysisSeparatorBuilder {
  /**
   * Listener slots affect equals and hashCode only through being null or not.
   */
  private OnModelBoundListener<SeparatorModel_, DataBindingHolder> boundListener;

  private OnModelUnboundListener<SeparatorModel_, DataBindingHolder> visibilityStateListener;

  private OnModelVisibilityChangedListener<SeparatorModel_, DataBindingHolder> visibilityChangedListener;

  private OnModelVisibilityStateChangedListener<SeparatorModel_, DataBindingHolder> unboundListener;

  private SeparatorModel viewModel;

  @Override
  protected int getDefaultLayout() {
    return R.layout.viewholder_analysis_separator;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // 6 is the id of the layout's viewModel variable
    if (!binding.setVariable(6, viewModel)) {
      // setVariable yields false when the layout lacks the variable, turning that mismatch into an
      // error at first bind.
      throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public SeparatorModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Uses the CharSequence overload of the base id; equal strings give equal ids.
   */
  @Override
  public SeparatorModel_ withId(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SeparatorModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SeparatorModel_ that = (SeparatorModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (viewModel != null ? !viewModel.equals(that.viewModel) : that.viewModel != null) {
      return false;
    }
    return true;
  }

  /**
   * Example: base hash 1, no listeners, view model hash 5 runs 31, 961, 29791, 923521, then 31 ×
   * 923521 + 5 = 28629156.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (viewModel != null ? viewModel.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AnalysisSeparatorBindingModel_{"
        + "viewModel=" + viewModel
        + "}"
        + super.toString();
  }

  /**
   * With a previous SeparatorModel_, the variable is re-set only if the view model differs; any
   * other previous model gets the full bind.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof SeparatorModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    SeparatorModel_ that = (SeparatorModel_) previousModel;
    if (viewModel != null ? !viewModel.equals(that.viewModel) : that.viewModel != null) {
      binding.setVariable(6, viewModel);
    }
  }

  /**
   * The controller add comes first; addWithDebugValidation then stores the state later compared in
   * handlePreBind and handlePostBind.
   */
  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  /**
   * The mutation check runs before the field changes, so a rejected call leaves it as it was.
   */
  @Override
  public SeparatorModel_ setViewModel(SeparatorModel viewModel) {
    onMutation();
    this.viewModel = viewModel;
    return this;
  }

  /**
   * The unbound listener is told after the base unbind completes.
   */
  @Override
  public void unbind(DataBindingHolder holder)
  {
    super.unbind(holder);
    OnModelUnboundListener<SeparatorModel_, DataBindingHolder> listener = visibilityStateListener;
    if (listener != null) {
      listener.onModelUnbound(this, holder);
    }
  }

  /**
   * The post-bind check follows the listener, so changes made by the listener are detected.
   */
  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    OnModelBoundListener<SeparatorModel_, DataBindingHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Detects changes between addTo and the start of this bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
