/*
 * Builds one list row from a SensitiveFieldModel. The viewModel setter records the model, the
 * binding methods push it into the row's data-binding layout, and equals and hashCode let the list
 * diff decide whether the row must be redrawn. A caller sets an id, either a single long or a
 * series of numbers via ids, plus the view model, and then adds the model to a controller;
 * handlePreBind and handlePostBind then check that it has not changed. A rebind from another
 * SensitiveFieldEntryModel sets the variable only when the view model differs.
 */
package app.di;

import androidx.databinding.ViewDataBinding;

import app.fields.SensitiveFieldModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.caltatro.passwordvault.R;

/**
 * List model that binds a SensitiveFieldModel into the layout from getDefaultLayout(); the diffing setDataBindingVariables and equals compare the
 * same fields.
 */
public class SensitiveFieldEntryModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>, SensitiveFieldEntryBuilder {

  /**
   * Optional lifecycle and visibility callbacks; equality and hashing depend only on whether each
   * one is set.
   */
  private com.airbnb.epoxy.OnModelBoundListener<SensitiveFieldEntryModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_Epoxy_GeneratedModel;
  private com.airbnb.epoxy.OnModelUnboundListener<SensitiveFieldEntryModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_Epoxy_GeneratedModel;
  private OnModelVisibilityChangedListener<SensitiveFieldEntryModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_Epoxy_GeneratedModel;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<SensitiveFieldEntryModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_Epoxy_GeneratedModel;
  /**
   * The only bound value; equality uses its own equals, so an equal but separate instance does not
   * force a rebind.
   */
  private SensitiveFieldModel viewModel;

  @Override
  protected int getDefaultLayout() {
    // The layout must declare a data variable with id 6, or setDataBindingVariables throws IllegalStateException.
    return R.layout.viewholder_sensitive_field_entry;
  }

  /**
   * The base addTo runs first, then addWithDebugValidation on the same controller.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  // Pushes the viewModel variable (6) into the binding; a missing layout variable is a setup error.
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    if (!binding.setVariable(6, viewModel)) {
      throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Rebinds only the variables that changed since the previous model.
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
    // Without a previous model of this type there is nothing to diff against, so the full checked
    // push runs.
    if (!(previousModel instanceof SensitiveFieldEntryModel)) {
      setDataBindingVariables(binding);
      return;
    }
    SensitiveFieldEntryModel that = (SensitiveFieldEntryModel) previousModel;
    // The result of setVariable is not checked here; only setDataBindingVariables(binding) throws.
    if ((viewModel != null ? !viewModel.equals(that.viewModel) : that.viewModel != null)) {
      binding.setVariable(6, viewModel);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // instanceof also returns false for null, so the cast below cannot fail.
    if (!(o instanceof SensitiveFieldEntryModel)) return false;
    // The base-class comparison has to pass before the fields declared here are compared.
    if (!super.equals(o)) return false;

    SensitiveFieldEntryModel that = (SensitiveFieldEntryModel) o;

    if ((onModelBoundListener_Epoxy_GeneratedModel == null) != (that.onModelBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_Epoxy_GeneratedModel == null) != (that.onModelUnboundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_Epoxy_GeneratedModel == null) != (that.onModelVisibilityChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_Epoxy_GeneratedModel == null) != (that.onModelVisibilityStateChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if (viewModel != null ? !viewModel.equals(that.viewModel) : that.viewModel != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // With super hash h, no callbacks and view model hash v, the five steps give h·31⁵ + v,
    // wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    // Has to match the viewModel test in equals so equal models hash alike.
    result = 31 * result + (viewModel != null ? viewModel.hashCode() : 0);
    return result;
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    // super.unbind runs before the unbound listener is called.
    super.unbind(holder);
    // The unbound listener is optional; when unset, unbind only does the base work.
    if (onModelUnboundListener_Epoxy_GeneratedModel != null) {
      onModelUnboundListener_Epoxy_GeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The bound listener is called before validateStateHasNotChangedSinceAdded, so it runs on whatever state the listener left.
    if (onModelBoundListener_Epoxy_GeneratedModel != null) {
      onModelBoundListener_Epoxy_GeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before binding and fails with the given message if the model changed after it was added
   * to the controller.
   */
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Returns this class so a chain can go on to viewModel.
   */
  @Override
  public SensitiveFieldEntryModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Hands every number to the base varargs id, which derives this model's single id from them; the
   * order of the numbers is passed through unchanged.
   */
  @Override
  public SensitiveFieldEntryModel ids(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SensitiveFieldEntryModel viewModel(SensitiveFieldModel viewModel) {
    // onMutation() is called before the field write; keep that order.
    onMutation();
    // Null is allowed and is pushed to the layout as-is on the next bind.
    this.viewModel = viewModel;
    return this;
  }

  @Override
  public String toString() {
    // Output shape: the fixed label, then viewModel in braces, then the base model's string.
    return "SensitiveFieldEntryBindingModel_{"
        + "viewModel=" + viewModel
        + "}"
        + super.toString();
  }
}
