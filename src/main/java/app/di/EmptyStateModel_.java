/*
 * Epoxy list item for the viewholder_analysis_no_data layout that carries no data, so binding sets
 * no variables. It takes a long or CharSequence id and is added to an EpoxyController. At each
 * bind it checks that its hash still matches the one taken at add time. With no view model,
 * equality and hash rest only on the base model and on listener presence.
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

public class EmptyStateModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder>, ModelIdBuilder {
  /**
   * Listener slots are weighed in equals and hashCode only by whether they are null.
   */
  private OnModelBoundListener<EmptyStateModel_, DataBindingHolder> boundListener;

  private OnModelUnboundListener<EmptyStateModel_, DataBindingHolder> visibilityStateListener;

  private OnModelVisibilityChangedListener<EmptyStateModel_, DataBindingHolder> visibilityChangedListener;

  private OnModelVisibilityStateChangedListener<EmptyStateModel_, DataBindingHolder> unboundListener;

  @Override
  protected int getDefaultLayout() {
    return R.layout.viewholder_analysis_no_data;
  }

  /**
   * Nothing to bind: the layout receives no variables from this model.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }

  @Override
  public EmptyStateModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Sets the id from a CharSequence key and returns this class for chaining.
   */
  @Override
  public EmptyStateModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EmptyStateModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EmptyStateModel_ that = (EmptyStateModel_) o;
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
    return true;
  }

  /**
   * Example: base hash 1 with only boundListener set yields 32, 992, 30752, then 953312.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AnalysisNoDataBindingModel_{"
        + "}"
        + super.toString();
  }

  /**
   * A previous model of another class gets the full bind, which sets nothing; for the same class
   * there is nothing to update.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding databinding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof EmptyStateModel_)) {
      setDataBindingVariables(databinding);
      return;
    }
    EmptyStateModel_ that = (EmptyStateModel_) previousModel;
  }

  /**
   * Order matters: the model is added first, then addWithDebugValidation records the controller
   * and hash that later validation uses.
   */
  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  /**
   * Listener fires after the base unbind, with this model and the holder.
   */
  @Override
  public void unbind(DataBindingHolder holder)
  {
    super.unbind(holder);
    OnModelUnboundListener<EmptyStateModel_, DataBindingHolder> listener = visibilityStateListener;
    if (listener != null) {
      listener.onModelUnbound(this, holder);
    }
  }

  /**
   * Listener runs first, so any change it makes is caught by the check that follows.
   */
  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    OnModelBoundListener<EmptyStateModel_, DataBindingHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Fails if the model changed between addTo and this bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
