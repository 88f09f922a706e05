/*
 * Gives typed access to the single description text view of the analysis repeat description layout
 * and inflates that layout. Both inflate overloads end in inflateInternal with the layout
 * resource, and the three-argument one passes the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltatro.passwordvault.R;

public abstract class AnalysisRepeatDescriptionBinding extends ViewDataBinding {
  public final TextView description;

  protected AnalysisRepeatDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
  }

  public static AnalysisRepeatDescriptionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnalysisRepeatDescriptionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on inflateInternal returning the binding type that is mapped to this layout
    // resource.
    return (AnalysisRepeatDescriptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.analysis_repeat_description, root, attachToRoot, component);
  }
}
