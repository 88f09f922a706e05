package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for the add-entry screen, bound to an edit view model.
 */
public abstract class FragmentAddEntryBinding extends ViewDataBinding {

    @androidx.annotation.Nullable
    protected com.caltatro.passwordvault.feature.edit.viewmodel.EditEntryViewModel viewModel;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.SwitchCompat toggleSwitch;
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton actionButton;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.motion.widget.MotionLayout motionLayout;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText nameInput;
    @androidx.annotation.NonNull
    public final com.airbnb.epoxy.EpoxyRecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton saveButton;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.SwitchCompat secondSwitch;

    /**
     * The fab, the fab icon and the field name layout are accepted but not stored, so none of them
     * can be reached from this class.
     */
    protected FragmentAddEntryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.SwitchCompat toggleSwitch
        , com.google.android.material.button.MaterialButton actionButton
        , androidx.constraintlayout.motion.widget.MotionLayout motionLayout
        , com.google.android.material.textfield.TextInputEditText nameInput
        , com.google.android.material.card.MaterialCardView fab
        , android.widget.TextView fabIcon
        , com.google.android.material.textfield.TextInputLayout fieldName
        , com.airbnb.epoxy.EpoxyRecyclerView recyclerView
        , com.google.android.material.button.MaterialButton saveButton
        , androidx.appcompat.widget.SwitchCompat secondSwitch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleSwitch = toggleSwitch;
        this.actionButton = actionButton;
        this.motionLayout = motionLayout;
        this.nameInput = nameInput;
        this.recyclerView = recyclerView;
        this.saveButton = saveButton;
        this.secondSwitch = secondSwitch;
    }

    /**
     * Implementations must record the model and schedule a rebind.
     */
    @androidx.annotation.Nullable
    public com.caltatro.passwordvault.feature.edit.viewmodel.EditEntryViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.caltatro.passwordvault.feature.edit.viewmodel.EditEntryViewModel viewModel);

    /**
     * Inflates the binding layout with the default binding component.
     *
     * @param inflater The LayoutInflater used to inflate the binding layout
     * @param root An optional parent for binding layout.
     * @param attachToRoot True to attach the inflated layout to the root
     * @return The new binding instance
     */
    @androidx.annotation.NonNull
    public static FragmentAddEntryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the binding layout with the given binding component.
     *
     * @param inflater The LayoutInflater used to inflate the binding layout
     * @param root An optional parent for binding layout.
     * @param attachToRoot True to attach the inflated layout to the root
     * @param component The binding component to use.
     * @return The new binding instance
     */
    @androidx.annotation.NonNull
    @Deprecated
    public static FragmentAddEntryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast holds only while fragment_add_entry is inflated into a binding of this type.
        return ((FragmentAddEntryBinding)ViewDataBinding.inflateInternal(inflater, com.caltatro.passwordvault.R.layout.fragment_add_entry, root, attachToRoot, component));
    }
}
