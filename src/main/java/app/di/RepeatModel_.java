package app.di;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.epoxy.models.RepeatModel;
import com.airbnb.epoxy.m0_2;
import com.caltatro.passwordvault.R;

/**
 * List model that binds a RepeatModel and a toggle listener into the layout from A(); h0 and
 * equals compare the same fields.
 */
public class RepeatModel_ extends com.airbnb.epoxy.i_2 implements com.airbnb.epoxy.w_2<com.airbnb.epoxy.i_2.a_2>, AnalysisItemRepeatBuilder {

  private com.airbnb.epoxy.i0_2<RepeatModel_, com.airbnb.epoxy.i_2.a_2> onModelBoundListener_Epoxy_GeneratedModel;
  private com.airbnb.epoxy.k0_2<RepeatModel_, com.airbnb.epoxy.i_2.a_2> onModelUnboundListener_Epoxy_GeneratedModel;
  private m0_2<RepeatModel_, com.airbnb.epoxy.i_2.a_2> onModelVisibilityChangedListener_Epoxy_GeneratedModel;
  private com.airbnb.epoxy.l0_2<RepeatModel_, com.airbnb.epoxy.i_2.a_2> onModelVisibilityStateChangedListener_Epoxy_GeneratedModel;
  private RepeatModel viewModel;
  private View.OnClickListener onToggle;

  @Override
  protected int A() {
    // The layout must declare data variables with ids 6 and 4, or g0 throws IllegalStateException.
    return R.layout.viewholder_analysis_item_repeat;
  }

  @Override
  public void u(com.airbnb.epoxy.o_2 controller) {
    super.u(controller);
    v(controller);
  }

  // Pushes every variable into the binding (6 = viewModel, 4 = onToggle); a missing layout variable is a setup error.
  @Override
  protected void g0(ViewDataBinding binding) {
    if (!binding.J(6, viewModel)) {
      throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.J(4, onToggle)) {
      throw new IllegalStateException("The attribute onToggle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Rebinds only the variables that changed since the previous model.
  @Override
  protected void h0(ViewDataBinding binding, com.airbnb.epoxy.t_2 previousModel) {
    // A previous model of another type has no fields to compare, so every variable is bound and
    // checked.
    if (!(previousModel instanceof RepeatModel_)) {
      g0(binding);
      return;
    }
    RepeatModel_ that = (RepeatModel_) previousModel;
    // Results of J are not checked here; only the full g0 pass throws.
    if ((viewModel != null ? !viewModel.equals(that.viewModel) : that.viewModel != null)) {
      binding.J(6, viewModel);
    }
    // onToggle is compared only by null-ness, so replacing one non-null listener with another does
    // not rebind it.
    if ((onToggle == null) != (that.onToggle == null)) {
      binding.J(4, onToggle);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Listeners count only by null-ness, so models that differ just in which non-null listener
    // they hold are equal.
    if (!(o instanceof RepeatModel_)) return false;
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
    int result = super.hashCode();
    // Listeners add 1 or 0 to match equals. Example: super hash h with only onToggle set gives
    // h*887503681 + 1 (31^6), wrapping on int overflow.
    result = 31 * result + (onModelBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (viewModel != null ? viewModel.hashCode() : 0);
    result = 31 * result + (onToggle != null ? 1 : 0);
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
  public RepeatModel_ H(long id) {
    super.H(id);
    return this;
  }

  @Override
  public RepeatModel_ id(CharSequence key) {
    super.I(key);
    return this;
  }

  @Override
  public RepeatModel_ onToggle(View.OnClickListener onToggle) {
    // N() is called before each field write; new setters should keep that order.
    N();
    this.onToggle = onToggle;
    return this;
  }

  @Override
  public RepeatModel_ viewModel(RepeatModel viewModel) {
    N();
    this.viewModel = viewModel;
    return this;
  }

  @Override
  public String toString() {
    // The label reads AnalysisItemRepeatBindingModel_, not the class name.
    return "AnalysisItemRepeatBindingModel_{"
        + "viewModel=" + viewModel
        + ", onToggle=" + onToggle
        + "}"
        + super.toString();
  }
}
