/*
 * Binds a DetailsEntryModel's label and content into the title and body texts. setViewModel stores
 * the model and requests a rebind; executeBindings reads both strings and writes them to the two
 * views, setting both to null when there is no model. The model is never registered for
 * observation, so its later changes show only after another setViewModel or invalidateAll. Dirty
 * bit 0 marks a new model and bit 1 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.DetailsEntryModel;

public class PasswordSummaryBinding extends DetailsViewBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public PasswordSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, PasswordSummaryBinding.includes, PasswordSummaryBinding.viewsWithIds));
    }

    private PasswordSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout kept here, and slots 2 and 1 go to the parent. The 0
        // declares no observed local fields.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.body.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other returns false.
        if (2 == variableId) {
            setViewModel(((DetailsEntryModel) variableValue));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DetailsEntryModel Variable) {
        // No updateRegistration call is made, which is why onFieldChange always returns false.
        this.viewModel = Variable;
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
    protected void executeBindings() {
        long bindingDispatcherDirtyFlags;
        synchronized (this) {
            bindingDispatcherDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DetailsEntryModel bindingDispatcherViewModel = this.viewModel;
        boolean dirtyFlagsAny0Int0 = (bindingDispatcherDirtyFlags & 0x3L) != 0;

        CharSequence viewModelGetLabelStringNullable = null;
        CharSequence viewModelGetContentStringNullable = null;

        if (dirtyFlagsAny0Int0) {

            if ((bindingDispatcherViewModel) != null) {
                viewModelGetLabelStringNullable = bindingDispatcherViewModel.getLabel();
                viewModelGetContentStringNullable = bindingDispatcherViewModel.getContent();
            }
        }
        // Both texts are written on either bit, even if only one of them changed.
        if ((bindingDispatcherDirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.body, viewModelGetContentStringNullable);
            TextViewBindingAdapter.setText(this.title, viewModelGetLabelStringNullable);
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
        return false;
    }
}
