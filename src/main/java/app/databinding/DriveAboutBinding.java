/*
 * Declares the abstract binding for the fragment_about_drive layout. It holds the layout's root
 * constraint layout, action button, title, icon and subtitle views. Nothing here binds data: the
 * constructor only stores the views, for a subclass and for callers to read. The cast in the
 * deprecated overload assumes the layout resolves to a DriveAboutBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class DriveAboutBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialButton actionButton;
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView subtitleText;

    protected DriveAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout,
        MaterialButton actionButton, TextView titleText,
        ImageView iconImage, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }

    /**
     * Delegates to the four-argument overload with the library's default binding component.
     */
    public static DriveAboutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DriveAboutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object component) {
        return (DriveAboutBinding)ViewDataBinding.inflateInternal(inflater, com.caltatro.passwordvault.R.layout.fragment_about_drive, parent, attachToParent, component);
    }
}
