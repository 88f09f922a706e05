package app.di;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.epoxy.models.PercentModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.caltatro.passwordvault.R;

/**
 * List model that binds a PercentModel and a click listener into the layout from getDefaultLayout(); the diffing setDataBindingVariables and
 * equals compare the same fields.
 */
public class PercentModel_ extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>, ClickableModelBuilder {

  private com.airbnb.epoxy.OnModelBoundListener<PercentModel_, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_Epoxy_GeneratedModel;
  private com.airbnb.epoxy.OnModelUnboundListener<PercentModel_, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_Epoxy_GeneratedModel;
  private OnModelVisibilityChangedListener<PercentModel_, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_Epoxy_GeneratedModel;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<PercentModel_, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_Epoxy_GeneratedModel;
  private PercentModel viewModel;
  private View.OnClickListener onClick;

  @Override
  protected int getDefaultLayout() {
    // The layout must declare data variables with ids 6 and 3, or setDataBindingVariables throws IllegalStateException.
    return R.layout.viewholder_analysis_item_percent;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  // Pushes every variable into the binding (6 = viewModel, 3 = onClick); a missing layout variable is a setup error.
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    if (!binding.setVariable(6, viewModel)) {
      throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(3, onClick)) {
      throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Rebinds only the variables that changed since the previous model.
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
    // A previous model of another type has no fields to compare, so every variable is bound and
    // checked.
    if (!(previousModel instanceof PercentModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    PercentModel_ that = (PercentModel_) previousModel;
    // Results of setVariable are not checked here; only the full setDataBindingVariables(binding) pass throws.
    if ((viewModel != null ? !viewModel.equals(that.viewModel) : that.viewModel != null)) {
      binding.setVariable(6, viewModel);
    }
    // onClick is compared only by null-ness, so replacing one non-null listener with another does
    // not rebind it.
    if ((onClick == null) != (that.onClick == null)) {
      binding.setVariable(3, onClick);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Listeners count only by null-ness, so models that differ just in which non-null listener
    // they hold are equal.
    if (!(o instanceof PercentModel_)) return false;
    if (!super.equals(o)) return false;

    PercentModel_ that = (PercentModel_) o;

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
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners add 1 or 0 to stay consistent with equals. Example: super hash h with only onClick
    // set gives h*887503681 + 1 (31^6), wrapping on int overflow.
    result = 31 * result + (onModelBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (viewModel != null ? viewModel.hashCode() : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    // super.unbind runs before the unbound listener is called.
    super.unbind(holder);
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

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PercentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PercentModel_ id(CharSequence key) {
    // Delegates to super.id and returns PercentModel_ so a chain can continue into onClick or
    // viewModel.
    super.id(key);
    return this;
  }

  @Override
  public PercentModel_ onClick(View.OnClickListener onClick) {
    // onMutation() is called before each field write; new setters should keep that order.
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public PercentModel_ viewModel(PercentModel viewModel) {
    onMutation();
    this.viewModel = viewModel;
    return this;
  }

  @Override
  public String toString() {
    // The label reads AnalysisItemPercentBindingModel_, not the class name.
    return "AnalysisItemPercentBindingModel_{"
        + "viewModel=" + viewModel
        + ", onClick=" + onClick
        + "}"
        + super.toString();
  }
}
