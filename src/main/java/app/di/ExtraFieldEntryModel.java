/*
 * Epoxy list item that binds one ExtraFieldModel into the viewholder_extra_field_entry layout. Ids
 * and the view model are set by chained calls before the model is added to an EpoxyController, and
 * at bind time the model verifies that its hash is unchanged since then. The view model and the
 * presence of each listener define equals and hashCode. Epoxy uses these for diffing, and the
 * partial rebind reuses the view model comparison to skip unchanged values.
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
import app.fields.ExtraFieldModel;

public class ExtraFieldEntryModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder>, ExtraFieldEntryBuilder {
  /**
   * Counted by presence only in equals and hashCode, like the three slots below.
   */
  private OnModelBoundListener<ExtraFieldEntryModel, DataBindingHolder> boundListener;

  private OnModelUnboundListener<ExtraFieldEntryModel, DataBindingHolder> visibilityStateListener;

  private OnModelVisibilityChangedListener<ExtraFieldEntryModel, DataBindingHolder> visibilityChangedListener;

  private OnModelVisibilityStateChangedListener<ExtraFieldEntryModel, DataBindingHolder> unboundListener;

  /**
   * Nullable; compared with its own equals, and two nulls count as equal.
   */
  private ExtraFieldModel viewModel;

  @Override
  protected int getDefaultLayout() {
    return R.layout.viewholder_extra_field_entry;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // 6 is the id of the layout's viewModel variable
    if (!binding.setVariable(6, viewModel)) {
      // Reached when the layout declares no variable for the id, surfacing a layout mismatch at
      // the first bind.
      throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public ExtraFieldEntryModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The base id(Number...) merges all given numbers into one id; this override only narrows the
   * return type.
   */
  @Override
  public ExtraFieldEntryModel withIds(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ExtraFieldEntryModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ExtraFieldEntryModel that = (ExtraFieldEntryModel) o;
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
   * Example: with base hash 2, no listeners and no view model, each step multiplies by 31, giving
   * 2 × 31^5 = 57258302.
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
    return "ExtraFieldEntryBindingModel_{"
        + "viewModel=" + viewModel
        + "}"
        + super.toString();
  }

  /**
   * Differential bind: unless the previous model is also an ExtraFieldEntryModel, everything is
   * bound; otherwise the variable is set again only when the view model changed.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof ExtraFieldEntryModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ExtraFieldEntryModel that = (ExtraFieldEntryModel) previousModel;
    if (viewModel != null ? !viewModel.equals(that.viewModel) : that.viewModel != null) {
      binding.setVariable(6, viewModel);
    }
  }

  /**
   * The model joins the controller first, then addWithDebugValidation records what the bind-time
   * checks compare against.
   */
  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  /**
   * The mutation check precedes the write, so a rejected change leaves the field untouched.
   */
  @Override
  public ExtraFieldEntryModel setViewModel(ExtraFieldModel viewModel) {
    onMutation();
    this.viewModel = viewModel;
    return this;
  }

  @Override
  public void unbind(DataBindingHolder holder)
  {
    super.unbind(holder);
    OnModelUnboundListener<ExtraFieldEntryModel, DataBindingHolder> listener = visibilityStateListener;
    if (listener != null) {
      listener.onModelUnbound(this, holder);
    }
  }

  /**
   * The bound listener runs first, then the check, so edits made inside the listener are reported.
   */
  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    OnModelBoundListener<ExtraFieldEntryModel, DataBindingHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
