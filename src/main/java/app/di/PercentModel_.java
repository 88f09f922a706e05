package app.di;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.epoxy.models.PercentModel;
import com.airbnb.epoxy.m0_2;
import com.caltatro.passwordvault.R;

/**
 * List model that binds a PercentModel and a click listener into the layout from A(); h0 and
 * equals compare the same fields.
 */
public class PercentModel_ extends com.airbnb.epoxy.i_2 implements com.airbnb.epoxy.w_2<com.airbnb.epoxy.i_2.a_2>, ClickableModelBuilder {

  private com.airbnb.epoxy.i0_2<PercentModel_, com.airbnb.epoxy.i_2.a_2> onModelBoundListener_Epoxy_GeneratedModel;
  private com.airbnb.epoxy.k0_2<PercentModel_, com.airbnb.epoxy.i_2.a_2> onModelUnboundListener_Epoxy_GeneratedModel;
  private m0_2<PercentModel_, com.airbnb.epoxy.i_2.a_2> onModelVisibilityChangedListener_Epoxy_GeneratedModel;
  private com.airbnb.epoxy.l0_2<PercentModel_, com.airbnb.epoxy.i_2.a_2> onModelVisibilityStateChangedListener_Epoxy_GeneratedModel;
  private PercentModel viewModel;
  private View.OnClickListener onClick;

  @Override
  protected int A() {
    // The layout must declare data variables with ids 6 and 3, or g0 throws IllegalStateException.
    return R.layout.viewholder_analysis_item_percent;
  }

  @Override
  public void u(com.airbnb.epoxy.o_2 controller) {
    super.u(controller);
    v(controller);
  }

  // Pushes every variable into the binding (6 = viewModel, 3 = onClick); a missing layout variable is a setup error.
  @Override
  protected void g0(ViewDataBinding binding) {
    if (!binding.J(6, viewModel)) {
      throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.J(3, onClick)) {
      throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Rebinds only the variables that changed since the previous model.
  @Override
  protected void h0(ViewDataBinding binding, com.airbnb.epoxy.t_2 previousModel) {
    // A previous model of another type has no fields to compare, so every variable is bound and
    // checked.
    if (!(previousModel instanceof PercentModel_)) {
      g0(binding);
      return;
    }
    PercentModel_ that = (PercentModel_) previousModel;
    // Results of J are not checked here; only the full g0 pass throws.
    if ((viewModel != null ? !viewModel.equals(that.viewModel) : that.viewModel != null)) {
      binding.J(6, viewModel);
    }
    // onClick is compared only by null-ness, so replacing one non-null listener with another does
    // not rebind it.
    if ((onClick == null) != (that.onClick == null)) {
      binding.J(3, onClick);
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
  public void S(com.airbnb.epoxy.i_2.a_2 holder) {
    // super.S runs before the unbound listener is called.
    super.S(holder);
    if (onModelUnboundListener_Epoxy_GeneratedModel != null) {
      onModelUnboundListener_Epoxy_GeneratedModel.a(this, holder);
    }
  }

  @Override
  public void e(com.airbnb.epoxy.i_2.a_2 holder, int position) {
    // The bound listener is called before T, so T runs on whatever state the listener left.
    if (onModelBoundListener_Epoxy_GeneratedModel != null) {
      onModelBoundListener_Epoxy_GeneratedModel.a(this, holder, position);
    }
    T("The model was changed during the bind call.", position);
  }

  @Override
  public void o(com.airbnb.epoxy.v_2 viewHolder, com.airbnb.epoxy.i_2.a_2 holder, int position) {
    T("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PercentModel_ H(long id) {
    super.H(id);
    return this;
  }

  @Override
  public PercentModel_ id(CharSequence key) {
    // Delegates to super.I and returns PercentModel_ so a chain can continue into onClick or
    // viewModel.
    super.I(key);
    return this;
  }

  @Override
  public PercentModel_ onClick(View.OnClickListener onClick) {
    // N() is called before each field write; new setters should keep that order.
    N();
    this.onClick = onClick;
    return this;
  }

  @Override
  public PercentModel_ viewModel(PercentModel viewModel) {
    N();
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
