/*
 * Epoxy list model for a divider row whose data-binding layout takes no variables. The bind hooks
 * check that nothing changed after the model was added to a controller. Equality and hashing rest
 * on the base model plus which of the four listener slots are filled, since the model holds no
 * other data.
 */
package app.di;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.caltatro.passwordvault.R;

public class DividerModel_ extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>,
        IdSettable {


  /**
   * Supplies the layout to inflate; with no variables bound, everything the row shows comes from
   * the layout file.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.viewholder_analysis_divider;
  }

  /**
   * Throws before binding if the model was changed after being added to a controller, which would
   * leave the diff result stale.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBindingModel,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  /**
   * The listener runs before the second check, so a listener that changes the model during bind is
   * caught as well.
   */
  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

  }

  /**
   * Registers the model for the debug-time mutation check after the normal add.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Listeners count only by presence, so two dividers holding different listener objects still
   * compare equal and the diff does not rebind them.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DividerModel_)) return false;
    if (!super.equals(o)) return false;
    DividerModel_ that = (DividerModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Nothing to bind, because the divider layout declares no data variables.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {

  }

  /**
   * Any other previous model type falls back to the full bind; a previous divider needs no update
   * because there is no value to compare.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof DividerModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    DividerModel_ that = (DividerModel_) previousModel;
  }

  /**
   * Mirrors equals: each listener adds only 1 or 0, so with no listeners and base hash h the
   * result is 31*31*31*31*h, wrapping on overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    return result;
  }


  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  private OnModelBoundListener<DividerModel_, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private OnModelUnboundListener<DividerModel_, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  private OnModelVisibilityChangedListener<DividerModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

  private OnModelVisibilityStateChangedListener<DividerModel_, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;


  @Override
  public DividerModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DividerModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public String toString() {
    return "AnalysisDividerBindingModel_{}" + super.toString();
  }
}
