/*
 * Epoxy list item that presents one FieldModel via data binding in the viewholder_field_entry
 * layout. A caller sets numeric ids and the view model and adds the model to an EpoxyController.
 * Epoxy then binds it, possibly reusing a view last bound to another model. The bind hooks confirm
 * that the hash still equals the one taken at add time, so every bound field must take part in
 * hashCode.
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
import app.fields.FieldModel;

public class FieldEntryModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder>, FieldEntryBuilder {
  /**
   * Only the null-ness of each listener enters equals and hashCode.
   */
  private OnModelBoundListener<FieldEntryModel, DataBindingHolder> boundListener;

  private OnModelUnboundListener<FieldEntryModel, DataBindingHolder> visibilityStateListener;

  private OnModelVisibilityChangedListener<FieldEntryModel, DataBindingHolder> visibilityChangedListener;

  private OnModelVisibilityStateChangedListener<FieldEntryModel, DataBindingHolder> unboundListener;

  /**
   * May be null; it is bound as is.
   */
  private FieldModel viewModel;

  @Override
  protected int getDefaultLayout() {
    return R.layout.viewholder_field_entry;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // 6 is the id of the layout's viewModel variable
    if (!binding.setVariable(6, viewModel)) {
      // Thrown when setVariable reports that the layout has no variable with this id.
      throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public FieldEntryModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Numeric ids are merged into one by the base id(Number...).
   */
  @Override
  public FieldEntryModel withIds(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Returns false on any difference in class, base state, listener presence or view model.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FieldEntryModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FieldEntryModel that = (FieldEntryModel) o;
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
   * Example: base hash 0, no listeners, view model hash 7: the four listener steps stay 0, and the
   * last step gives 7.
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
    return "FieldEntryBindingModel_{"
        + "viewModel=" + viewModel
        + "}"
        + super.toString();
  }

  /**
   * When the holder last showed a FieldEntryModel, only a changed view model is pushed; for any
   * other previous model the full bind runs.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof FieldEntryModel)) {
      setDataBindingVariables(binding);
      return;
    }
    FieldEntryModel that = (FieldEntryModel) previousModel;
    // Null-safe test: null against null counts as unchanged, null against a value as changed.
    if (viewModel != null ? !viewModel.equals(that.viewModel) : that.viewModel != null) {
      binding.setVariable(6, viewModel);
    }
  }

  /**
   * Add first, then register for debug validation, which the bind hooks rely on.
   */
  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  /**
   * onMutation guards the write; the setter returns this for chaining.
   */
  @Override
  public FieldEntryModel setViewModel(FieldModel viewModel) {
    onMutation();
    this.viewModel = viewModel;
    return this;
  }

  /**
   * The listener receives the holder after the base class has unbound it.
   */
  @Override
  public void unbind(DataBindingHolder holder)
  {
    super.unbind(holder);
    OnModelUnboundListener<FieldEntryModel, DataBindingHolder> listener = visibilityStateListener;
    if (listener != null) {
      listener.onModelUnbound(this, holder);
    }
  }

  /**
   * The check comes after the listener, so a listener that changes the model is caught.
   */
  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    OnModelBoundListener<FieldEntryModel, DataBindingHolder> listener = boundListener;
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
