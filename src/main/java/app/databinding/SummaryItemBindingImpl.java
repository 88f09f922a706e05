/*
 * Binds a SummaryModel to a summary row. setViewModel registers the model in local slot 0, stores
 * it, sets dirty bit 1 and requests a rebind. executeBindings copies the model's label and count
 * text into the title and subtitle. Change reports from the model arrive through onFieldChange and
 * set the same bit.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.epoxy.models.SummaryModel;

public class SummaryItemBindingImpl extends SummaryItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private long mDirtyFlags = -1L;

    private final ConstraintLayout root;

    public SummaryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Passing null as the id map means the root, title and subtitle are found through their
        // binding tags in slots 0, 1 and 2.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private SummaryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (TextView) bindings[1],
                (TextView) bindings[2]);

        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.setRootTag(root);

        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Bit 1 marks a new or changed model and bit 2 comes from invalidateAll; mask 3 catches
        // either.
        synchronized(this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        SummaryModel model = this.viewModel;

        CharSequence viewModelTitle = null;
        CharSequence viewModelSubtitle = null;
        if ((3L & flags) != 0L) {
            // A null model leaves both texts null, and they are still passed to setText, replacing
            // what the row showed before.
            if (model != null) {
                viewModelTitle = model.getLabel();
                viewModelSubtitle = model.getCountText();
            }
        }

        if ((3L & flags) != 0L) {
            TextViewBindingAdapter.setText(titleView, viewModelTitle);
            TextViewBindingAdapter.setText(subtitleView, viewModelSubtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The constructor's -1 start value is replaced here with bit 2, which the mask 3 check
            // in executeBindings accepts.
            mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) return onChangeViewModel((SummaryModel) object, fieldId);
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 6 is the model variable id, the same id announced by notifyPropertyChanged in
        // setViewModel.
        if (6 == variableId) {
            setViewModel((SummaryModel) variable);
        } else {
            return false;
        }

        return true;
    }

    public void setViewModel(SummaryModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(6);
        super.requestRebind();
    }

    private boolean onChangeViewModel(SummaryModel model, int fieldId) {
        // fieldId 0 counts as a change of the whole model; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
