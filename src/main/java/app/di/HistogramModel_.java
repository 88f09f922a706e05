/*
 * Epoxy row model that puts one histogram view model into a data-binding layout. The view model is
 * set through the builder method, guarded against later mutation, and bound to the layout variable
 * on the first bind. A later bind that reuses a view last holding a histogram updates the variable
 * only when the new view model differs by equals. Equality and hashing combine the base model, the
 * presence of each listener and the view model.
 */
package app.di;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.caltatro.passwordvault.R;

import app.epoxy.models.HistogramModel;

public class HistogramModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>,
        AnalysisHistogramModelBuilder {

  /**
   * Bound into the layout unchanged; null is allowed and compares equal to null.
   */
  private HistogramModel viewModel;

  @Override
  protected int getDefaultLayout() {
    return R.layout.viewholder_analysis_histogram;
  }

  /**
   * Throws if anything changed after the model was added to a controller, which would make the
   * diff result stale.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBindingModel,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  /**
   * Runs the listener first and then checks again, so a bound listener cannot alter the model
   * unnoticed.
   */
  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

  }

  /**
   * Records the model for debug validation after the base add.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * View models are compared with their own equals and listeners only by whether they are set; a
   * differing histogram makes the diff rebind the row.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HistogramModel_)) return false;
    if (!super.equals(o)) return false;
    HistogramModel_ that = (HistogramModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if (viewModel != null ? !viewModel.equals(that.viewModel) : that.viewModel != null) {
      return false;
    }
    return true;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // 6 is the id of the layout's viewModel variable
    if (!binding.setVariable(6, viewModel)) {
      // Reached when the layout has no variable for the id set above, since binding cannot go on
      // without it.
      throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

  }

  /**
   * When the previous model was a histogram, the variable is set again only if the view model
   * changed; any other type gets a full bind.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof HistogramModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    HistogramModel_ that = (HistogramModel_) previousModel;
    if (viewModel != null ? !viewModel.equals(that.viewModel) : that.viewModel != null) {
      binding.setVariable(6, viewModel);
    }
  }

  /**
   * Hashes the same fields equals compares, so equal models hash equal; a null view model adds 0.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (viewModel != null ? viewModel.hashCode() : 0);
    return result;
  }


  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  private OnModelBoundListener<HistogramModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<HistogramModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityChangedListener<HistogramModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

  private OnModelVisibilityStateChangedListener<HistogramModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;


  @Override
  public HistogramModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HistogramModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * onMutation comes before the write, so the base class can reject a change to a model that is
   * already added.
   */
  @Override
  public HistogramModel_ viewModel(HistogramModel viewModel) {
    onMutation();
    this.viewModel = viewModel;
    return this;
  }

  @Override
  public String toString() {
    return "AnalysisHistogramBindingModel_{"
        + "viewModel=" + viewModel
        + "}"
        + super.toString();
  }
}
