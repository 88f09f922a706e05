/*
 * Epoxy row model that binds one header view model into its data-binding layout. The caller sets
 * the view model through the builder method before adding the model. The first bind pushes it into
 * the layout variable, and a rebind against an earlier header model pushes it only when it differs
 * by equals. Equality and hashing cover the view model plus whether each listener is set, so the
 * diff treats a header as changed only when its data or listener setup differs.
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

import app.epoxy.models.HeaderModel;

public class HeaderModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>,
        AnalysisHeaderModelBuilder {

  /**
   * Value handed to the layout; it may be null, and null is bound as is.
   */
  private HeaderModel viewModel;

  @Override
  protected int getDefaultLayout() {
    return R.layout.viewholder_analysis_header;
  }

  /**
   * Fails fast if the view model or id was changed after the model was added to a controller.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBindingModel,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  /**
   * The listener runs before the recheck, so changes it makes during bind are detected.
   */
  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * View models are compared null-safely through their own equals; listeners count only by
   * presence.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HeaderModel_)) return false;
    if (!super.equals(o)) return false;
    HeaderModel_ that = (HeaderModel_) o;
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
      // setVariable returns false when the layout declares no variable with that id, and this
      // turns that case into an error at the first bind.
      throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

  }

  /**
   * Diff-aware rebind: a recycled view that last showed another header gets the variable reset
   * only when the view models differ, so unchanged rows skip the work.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof HeaderModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    HeaderModel_ that = (HeaderModel_) previousModel;
    if (viewModel != null ? !viewModel.equals(that.viewModel) : that.viewModel != null) {
      binding.setVariable(6, viewModel);
    }
  }

  /**
   * Stays consistent with equals, and a null view model contributes 0.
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

  private OnModelBoundListener<HeaderModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<HeaderModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityChangedListener<HeaderModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

  private OnModelVisibilityStateChangedListener<HeaderModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;


  @Override
  public HeaderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HeaderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * onMutation runs before the assignment, so a model already added to a controller rejects the
   * change instead of quietly drifting from what was diffed.
   */
  @Override
  public HeaderModel_ viewModel(HeaderModel viewModel) {
    onMutation();
    this.viewModel = viewModel;
    return this;
  }

  @Override
  public String toString() {
    return "AnalysisHeaderBindingModel_{"
        + "viewModel=" + viewModel
        + "}"
        + super.toString();
  }
}
