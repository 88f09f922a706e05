/*
 * Epoxy list item that shows one DisplayFieldModel in the viewholder_display_field layout through
 * data binding. Callers chain the id and view model setters and then add the model to an
 * EpoxyController, and each later bind checks the model for changes. equals and hashCode are built
 * from the view model and from whether each listener is set, and they drive both Epoxy's diffing
 * and the partial rebind.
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
import com.caltatro.passwordvault.feature.display.viewmodel.DisplayFieldModel;

public class DisplayFieldEpoxyModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder>, DisplayFieldBuilder {
  /**
   * The four listener slots count in equals and hashCode only by being null or not, so swapping
   * one non-null listener for another is not seen as a change.
   */
  private OnModelBoundListener<DisplayFieldEpoxyModel, DataBindingHolder> boundListener;

  private OnModelUnboundListener<DisplayFieldEpoxyModel, DataBindingHolder> visibilityStateListener;

  private OnModelVisibilityChangedListener<DisplayFieldEpoxyModel, DataBindingHolder> visibilityChangedListener;

  private OnModelVisibilityStateChangedListener<DisplayFieldEpoxyModel, DataBindingHolder> unboundListener;

  private DisplayFieldModel viewModel;

  @Override
  protected int getDefaultLayout() {
    return R.layout.viewholder_display_field;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // 6 is the id of the layout's viewModel variable
    if (!binding.setVariable(6, viewModel)) {
      // setVariable returns false when the layout has no variable with that id, so such a layout
      // fails at first bind.
      throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public DisplayFieldEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Hands the numbers to the base id(Number...), which merges them into the model's single id.
   */
  @Override
  public DisplayFieldEpoxyModel withIds(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DisplayFieldEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DisplayFieldEpoxyModel that = (DisplayFieldEpoxyModel) o;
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
   * Mirrors equals step by step; e.g. base hash 1 with only boundListener set and no view model
   * gives 32, 992, 30752, 953312, then 29552672. Any int overflow simply wraps.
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
    return "DisplayFieldBindingModel_{"
        + "viewModel=" + viewModel
        + "}"
        + super.toString();
  }

  /**
   * Rebind against the model previously shown in the holder: a different model class gets a full
   * bind, while the same class re-sets the variable only when the view model differs.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof DisplayFieldEpoxyModel)) {
      setDataBindingVariables(binding);
      return;
    }
    DisplayFieldEpoxyModel that = (DisplayFieldEpoxyModel) previousModel;
    // Equal or both-null view models mean no setVariable call.
    if (viewModel != null ? !viewModel.equals(that.viewModel) : that.viewModel != null) {
      binding.setVariable(6, viewModel);
    }
  }

  /**
   * The base add runs first, then addWithDebugValidation records the controller and the hash that
   * the bind hooks later check.
   */
  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  /**
   * onMutation checks first, so if it rejects the change the old view model stays.
   */
  @Override
  public DisplayFieldEpoxyModel setViewModel(DisplayFieldModel viewModel) {
    onMutation();
    this.viewModel = viewModel;
    return this;
  }

  @Override
  public void unbind(DataBindingHolder holder)
  {
    super.unbind(holder);
    OnModelUnboundListener<DisplayFieldEpoxyModel, DataBindingHolder> listener = visibilityStateListener;
    if (listener != null) {
      listener.onModelUnbound(this, holder);
    }
  }

  /**
   * The listener runs before the check, so a listener that alters the model during binding is
   * reported by it.
   */
  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    OnModelBoundListener<DisplayFieldEpoxyModel, DataBindingHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Catches changes made after addTo and before this bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
