/*
 * Gives typed access to the range_selector_layout views: decrease and increase buttons, a title
 * TextView and a value TextView, a SeekBar and a divider View. No bindable variables are declared,
 * so the binding only locates these views and holds them as fields. The shorter static inflate
 * method passes the default binding component to the longer one, which builds the binding from the
 * layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltatro.passwordvault.R;

public abstract class RangeSelectorBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton decreaseButton;

  @NonNull
  public final ImageButton increaseButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView valueText;

  /**
   * Each view argument is stored as given, and the subclass supplies them by their slot in the
   * mapped bindings array.
   */
  protected RangeSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton decreaseButton, ImageButton increaseButton, TextView titleText,
      SeekBar seekbar, View divider, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decreaseButton = decreaseButton;
    this.increaseButton = increaseButton;
    this.titleText = titleText;
    this.seekbar = seekbar;
    this.divider = divider;
    this.valueText = valueText;
  }

  @NonNull
  public static RangeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RangeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.range_selector_layout, root, attachToRoot, component);
  }
}
