/*
 * Binds a DataEntryModel to an entry row: its category color, the entry text, a description passed
 * along with the model's query, a favorite marker, and the row's click and long-click handling.
 * setViewModel stores the model without observing it and schedules a rebind. executeBindings reads
 * the query, the VaultEntry and the long-click listener from the model and hands them to
 * BindingAdapters helpers. A plain click goes through a ClickHandler into onClick, which calls
 * onDisplay on the current model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.BindingAdapters;
import app.listeners.ClickHandler;
import app.model.DataEntryModel;

import com.caltatro.passwordvault.repository.database.VaultEntry;

public class VaultEntryBinding extends MinimalDataEntryBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Initial and overflow are looked up by id into slots 5 and 6. Unlike the other slotted
        // views, their tags are not cleared in the constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.caltatro.passwordvault.R.id.initial, 5);
        viewsWithIds.put(com.caltatro.passwordvault.R.id.overflow, 6);
    }


    /**
     * Bit 0 marks a new model and bit 1 a full invalidation, which alone attaches the click
     * listener.
     */
    private long dirtyFlags = -1L;
    private final View.OnClickListener clickListener;

    public VaultEntryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, VaultEntryBinding.includes, VaultEntryBinding.viewsWithIds));
    }

    private VaultEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the parameter order: slot 4 is passed as category and slot 5
        // as initial, so the mapping must be kept in step with the layout.
        super(bindingComponent, root, 0, (View) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (ImageView) bindings[3], (TextView) bindings[5], (ImageButton) bindings[6], (ConstraintLayout) bindings[0]);
        this.category.setTag(null);
        this.content.setTag(null);
        this.description.setTag(null);
        this.favorite.setTag(null);
        this.entryLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other returns false, and a value of the wrong type
        // fails the cast.
        if (2 == variableId) {
            setViewModel(((DataEntryModel) variableValue));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DataEntryModel Variable) {
        this.mViewModel = Variable;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int _internalCallbackId, View _internalCallbackViewClicked) {
        // Reads the model at click time, so a click with no model does nothing.
        DataEntryModel callbackViewModel = mViewModel;
        if (callbackViewModel != null) {
            callbackViewModel.onDisplay();
        }
    }

    @Override
    protected void executeBindings() {
        long bindingDispatcherDirtyFlags;
        synchronized (this) {
            bindingDispatcherDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DataEntryModel bindingDispatcherViewModel = this.mViewModel;
        boolean dirtyFlagsAny0Int0 = (bindingDispatcherDirtyFlags & 0x3L) != 0;

        String viewModelGetQueryStringNullable = null;
        View.OnLongClickListener viewModelGetLongClickListenerNullable = null;
        String viewModelGetDataEntryGetDescriptionStringNullable = null;
        VaultEntry viewModelGetDataEntryVaultEntryNullable = null;
        boolean viewModelGetDataEntryIsFavoriteBooleanE = false;

        if (dirtyFlagsAny0Int0) {

            // With a null model, the entry, query and long-click listener stay null. The favorite
            // value is then false, the description null, and the long-click listener is removed.
            if ((bindingDispatcherViewModel) != null) {
                viewModelGetQueryStringNullable = bindingDispatcherViewModel.getQuery();
                viewModelGetDataEntryVaultEntryNullable = bindingDispatcherViewModel.getDataEntry();
                viewModelGetLongClickListenerNullable = bindingDispatcherViewModel.getLongClickListener();
            }

            if ((viewModelGetDataEntryVaultEntryNullable) != null) {
                viewModelGetDataEntryIsFavoriteBooleanE = viewModelGetDataEntryVaultEntryNullable.getFavorite();
                viewModelGetDataEntryGetDescriptionStringNullable = viewModelGetDataEntryVaultEntryNullable.getDescription();
            }
        }
        if ((bindingDispatcherDirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindCategoryColor(this.category, viewModelGetDataEntryVaultEntryNullable);
            // bindEntryText receives the whole model, possibly null, rather than a single value.
            BindingAdapters.bindEntryText(this.content, bindingDispatcherViewModel);
            BindingAdapters.bindHighlightedText(this.description, viewModelGetDataEntryGetDescriptionStringNullable, viewModelGetQueryStringNullable);
            BindingAdapters.setVisible(this.favorite, viewModelGetDataEntryIsFavoriteBooleanE);
            // Set on every model rebind, so each new model's listener replaces the previous one.
            this.entryLayout.setOnLongClickListener(viewModelGetLongClickListenerNullable);
        }
        // The click listener never changes, so it is attached only during the full invalidation
        // that the constructor starts.
        if ((bindingDispatcherDirtyFlags & 0x2L) != 0) {
            this.entryLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no field change ever arrives.
        return false;
    }
}
