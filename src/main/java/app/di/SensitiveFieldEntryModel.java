package app.di;

import androidx.databinding.ViewDataBinding;

import app.fields.SensitiveFieldModel;
import com.airbnb.epoxy.m0_2;
import com.caltatro.passwordvault.R;

/**
 * List model that binds a SensitiveFieldModel into the layout from A(); h0 and equals compare the
 * same fields.
 */
public class SensitiveFieldEntryModel extends com.airbnb.epoxy.i_2 implements com.airbnb.epoxy.w_2<com.airbnb.epoxy.i_2.a_2>, SensitiveFieldEntryBuilder {

  private com.airbnb.epoxy.i0_2<SensitiveFieldEntryModel, com.airbnb.epoxy.i_2.a_2> onModelBoundListener_Epoxy_GeneratedModel;
  private com.airbnb.epoxy.k0_2<SensitiveFieldEntryModel, com.airbnb.epoxy.i_2.a_2> onModelUnboundListener_Epoxy_GeneratedModel;
  private m0_2<SensitiveFieldEntryModel, com.airbnb.epoxy.i_2.a_2> onModelVisibilityChangedListener_Epoxy_GeneratedModel;
  private com.airbnb.epoxy.l0_2<SensitiveFieldEntryModel, com.airbnb.epoxy.i_2.a_2> onModelVisibilityStateChangedListener_Epoxy_GeneratedModel;
  private SensitiveFieldModel viewModel;

  @Override
  protected int A() {
    // The layout must declare a data variable with id 6, or g0 throws IllegalStateException.
    return R.layout.viewholder_sensitive_field_entry;
  }

  @Override
  public void u(com.airbnb.epoxy.o_2 controller) {
    super.u(controller);
    v(controller);
  }

  // Pushes the viewModel variable (6) into the binding; a missing layout variable is a setup error.
  @Override
  protected void g0(ViewDataBinding binding) {
    if (!binding.J(6, viewModel)) {
      throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Rebinds only the variables that changed since the previous model.
  @Override
  protected void h0(ViewDataBinding binding, com.airbnb.epoxy.t_2 previousModel) {
    // A previous model of another type has nothing to compare, so the variable is bound and
    // checked in full.
    if (!(previousModel instanceof SensitiveFieldEntryModel)) {
      g0(binding);
      return;
    }
    SensitiveFieldEntryModel that = (SensitiveFieldEntryModel) previousModel;
    // The result of J is not checked here; only g0 throws.
    if ((viewModel != null ? !viewModel.equals(that.viewModel) : that.viewModel != null)) {
      binding.J(6, viewModel);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SensitiveFieldEntryModel)) return false;
    // super.equals is checked first, then the listeners by null-ness only, then viewModel by
    // equals.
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
    int result = super.hashCode();
    // Listeners add 1 or 0 to match equals. Example: super hash h with nothing set gives
    // h*28629151 (31^5), wrapping on int overflow.
    result = 31 * result + (onModelBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (viewModel != null ? viewModel.hashCode() : 0);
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
  public SensitiveFieldEntryModel H(long id) {
    super.H(id);
    return this;
  }

  @Override
  public SensitiveFieldEntryModel ids(Number... ids) {
    super.J(ids);
    return this;
  }

  @Override
  public SensitiveFieldEntryModel viewModel(SensitiveFieldModel viewModel) {
    // N() is called before the field write; keep that order.
    N();
    this.viewModel = viewModel;
    return this;
  }

  @Override
  public String toString() {
    // The label reads SensitiveFieldEntryBindingModel_, not the class name.
    return "SensitiveFieldEntryBindingModel_{"
        + "viewModel=" + viewModel
        + "}"
        + super.toString();
  }
}
