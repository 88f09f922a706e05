/*
 * Gives typed access to the fragment_category_picker layout, exposing its checkmark image and root
 * ConstraintLayout, with no bindable variables. The constructor also accepts twenty ImageButton
 * views named color00 to color43 alongside those two. The shorter static inflate method supplies
 * the default binding component to the longer one, which builds the binding from the layout
 * resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltatro.passwordvault.R;

public abstract class CategoryPickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The subclass supplies the arguments by their slot in the mapped bindings array, so their order
   * must match its casts: checkmark first, the twenty buttons next and the root layout last.
   */
  protected CategoryPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkmark, ImageButton color00, ImageButton color01, ImageButton color02,
      ImageButton color03, ImageButton color10, ImageButton color11, ImageButton color12,
      ImageButton color13, ImageButton color20, ImageButton color21, ImageButton color22,
      ImageButton color23, ImageButton color30, ImageButton color31, ImageButton color32,
      ImageButton color33, ImageButton color40, ImageButton color41, ImageButton color42,
      ImageButton color43, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkmark = checkmark;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static CategoryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_category_picker, root, attachToRoot, component);
  }
}
