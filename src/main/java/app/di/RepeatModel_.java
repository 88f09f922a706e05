/*
 * Builds one list row from a RepeatModel and a toggle listener. The setters record both values,
 * the binding methods push them into the row's data-binding layout, and equals and hashCode let
 * the list diff decide whether a row must be redrawn. A caller chains id, viewModel and onToggle
 * and then adds the model to a controller, after which handlePreBind and handlePostBind check that
 * the fields have not changed. When a row is rebound from an earlier RepeatModel_, only the
 * differing fields are set again; any other previous model gets a full push.
 */
package app.di;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.epoxy.models.RepeatModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.caltatro.passwordvault.R;

/**
 * List model that binds a RepeatModel and a toggle listener into the layout from getDefaultLayout(); the diffing setDataBindingVariables and
 * equals compare the same fields.
 */
public class RepeatModel_ extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>, AnalysisItemRepeatBuilder {

  /**
   * Optional lifecycle and visibility callbacks; equals and hashCode look only at whether each one
   * is set, never at which object it is.
   */
  private com.airbnb.epoxy.OnModelBoundListener<RepeatModel_, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_Epoxy_GeneratedModel;
  private com.airbnb.epoxy.OnModelUnboundListener<RepeatModel_, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_Epoxy_GeneratedModel;
  private OnModelVisibilityChangedListener<RepeatModel_, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_Epoxy_GeneratedModel;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<RepeatModel_, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_Epoxy_GeneratedModel;
  /**
   * Compared with equals, so two distinct but equal view models count as the same row.
   */
  private RepeatModel viewModel;
  /**
   * Compared by null-ness only: two different non-null listeners count as equal in equals,
   * hashCode and the diff pass.
   */
  private View.OnClickListener onToggle;

  @Override
  protected int getDefaultLayout() {
    // The layout must declare data variables with ids 6 and 4, or setDataBindingVariables throws IllegalStateException.
    return R.layout.viewholder_analysis_item_repeat;
  }

  /**
   * The base addTo runs first; addWithDebugValidation is called on the same controller afterwards.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  // Pushes every variable into the binding (6 = viewModel, 4 = onToggle); a missing layout variable is a setup error.
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    if (!binding.setVariable(6, viewModel)) {
      throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(4, onToggle)) {
      throw new IllegalStateException("The attribute onToggle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Rebinds only the variables that changed since the previous model.
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
    // A previous model of another type, or null, gives nothing to compare against, so every
    // variable is pushed with the checked call.
    if (!(previousModel instanceof RepeatModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    RepeatModel_ that = (RepeatModel_) previousModel;
    // Results of setVariable are not checked here; only the full setDataBindingVariables(binding) pass throws.
    if ((viewModel != null ? !viewModel.equals(that.viewModel) : that.viewModel != null)) {
      binding.setVariable(6, viewModel);
    }
    // Only a switch between set and unset triggers setVariable; replacing listener A with a
    // non-null listener B does not.
    if ((onToggle == null) != (that.onToggle == null)) {
      binding.setVariable(4, onToggle);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The instanceof test rejects null and other model types before the cast below.
    if (!(o instanceof RepeatModel_)) return false;
    // The base-class comparison must pass before any field declared here is checked.
    if (!super.equals(o)) return false;

    RepeatModel_ that = (RepeatModel_) o;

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
    if ((onToggle == null) != (that.onToggle == null)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds a field's share, with int overflow wrapping; e.g. with
    // super hash h, no callbacks, null viewModel and onToggle set, the result is h·31⁶ + 1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    // Must stay consistent with the viewModel test in equals, since equal models need equal
    // hashes.
    result = 31 * result + (viewModel != null ? viewModel.hashCode() : 0);
    result = 31 * result + (onToggle != null ? 1 : 0);
    return result;
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    // super.unbind runs before the unbound listener is called.
    super.unbind(holder);
    // Nothing is called when no unbound listener is set.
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
   * Runs before binding and fails with the given message if the model changed after being added to
   * the controller.
   */
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Returns RepeatModel_ rather than the base type so the chain keeps access to onToggle and
   * viewModel.
   */
  @Override
  public RepeatModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RepeatModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RepeatModel_ onToggle(View.OnClickListener onToggle) {
    // onMutation() is called before each field write; new setters should keep that order.
    onMutation();
    // A null listener is accepted; equals and hashCode then treat it as unset.
    this.onToggle = onToggle;
    return this;
  }

  @Override
  public RepeatModel_ viewModel(RepeatModel viewModel) {
    onMutation();
    this.viewModel = viewModel;
    return this;
  }

  @Override
  public String toString() {
    // The label text is fixed and differs from the class name; base-model fields follow the
    // closing brace.
    return "AnalysisItemRepeatBindingModel_{"
        + "viewModel=" + viewModel
        + ", onToggle=" + onToggle
        + "}"
        + super.toString();
  }
}
