/*
 * Declares the abstract binding for minimal_data_entry_layout, with its category marker, content,
 * description, favorite icon, initial, overflow button and the entry's constraint layout.
 * VaultEntryBinding implements setViewModel: it stores the DataEntryModel in mViewModel and
 * schedules the rebind that fills these views.
 */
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

public abstract class MinimalDataEntryBinding extends ViewDataBinding {
    public final View category;
    public final TextView content;
    public final TextView description;
    public final ImageView favorite;
    public final TextView initial;
    public final ImageButton overflow;
    public final ConstraintLayout entryLayout;
    /**
     * Written by the subclass's setViewModel and read during rebinding and click handling; null
     * until a model is set.
     */
    protected DataEntryModel mViewModel;

    protected MinimalDataEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View category, TextView content, TextView description, ImageView favorite,
        TextView initial, ImageButton overflow, ConstraintLayout entryLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.category = category;
        this.content = content;
        this.description = description;
        this.favorite = favorite;
        this.initial = initial;
        this.overflow = overflow;
        this.entryLayout = entryLayout;
    }

    public abstract void setViewModel(DataEntryModel viewModel);

    /**
     * Delegates with the library's default binding component. The result of inflateInternal is
     * cast, so the layout must resolve to this binding type.
     */
    public static MinimalDataEntryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MinimalDataEntryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent, Object component) {
        return (MinimalDataEntryBinding)ViewDataBinding.inflateInternal(inflater, com.caltatro.passwordvault.R.layout.minimal_data_entry_layout,
            parent, attachToParent, component);
    }
}
