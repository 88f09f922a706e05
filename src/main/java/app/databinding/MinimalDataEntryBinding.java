package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.DataEntryModel;

/**
 * Base for entry row bindings over minimal_data_entry_layout; subclasses supply setViewModel and
 * the view mapping.
 */
public abstract class MinimalDataEntryBinding extends ViewDataBinding {
    public final View initialView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconImage;
    public final TextView overflowText;
    public final ImageButton overflowButton;
    public final ConstraintLayout entryLayout;
    protected DataEntryModel mViewModel;

    protected MinimalDataEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View initialView, TextView titleText, TextView subtitleText, ImageView iconImage,
        TextView overflowText, ImageButton overflowButton, ConstraintLayout entryLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.initialView = initialView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.overflowText = overflowText;
        this.overflowButton = overflowButton;
        this.entryLayout = entryLayout;
    }

    public abstract void setViewModel(DataEntryModel viewModel);

    public static MinimalDataEntryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component set through DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MinimalDataEntryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent, Object component) {
        // The returned type depends on the layout inflated, so the cast holds only for this layout
        // id.
        return (MinimalDataEntryBinding)ViewDataBinding.inflateInternal(inflater, com.caltatro.passwordvault.R.layout.minimal_data_entry_layout,
            parent, attachToParent, component);
    }
}
