/*
 * Binds a RepeatModel and a click listener to one item view. setViewModel and setClickListener
 * store their value, set a dirty bit and ask for a rebind. The model is also registered in local
 * slot 0, so its own change reports come back through onFieldChange. executeBindings then passes
 * the model's entries to the container, sets the password text and its visibility, picks the
 * toggle icon and attaches the listener to the button.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caltatro.passwordvault.R;
import com.caltatro.passwordvault.feature.analysis.AnalysisBindingAdapters;

import java.util.List;

import app.ui.binding.BindingAdapters;
import app.epoxy.models.MinimalEntry;
import app.epoxy.models.RepeatModel;

public class RepeatItemBindingImpl extends RepeatItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * With no id map, mapBindings finds all four views from their binding tags: root in slot 0,
     * button in 1, text view in 2, container in 3.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // region ---- Class members ----

    private long mDirtyFlags = -1L;

    private final ConstraintLayout root;
    private final LinearLayout container;

    public RepeatItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RepeatItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which updateRegistration uses for the view model.
        super(bindingComponent, root, 1,
                (TextView) bindings[2],
                (ImageButton) bindings[1]);

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.container = (LinearLayout) bindings[3];
        this.container.setTag(null);
        this.textView.setTag(null);
        this.button.setTag(null);
        this.setRootTag(root);

        this.invalidateAll();
    }

    // endregion

    // region ---- Runtime ----

    @Override
    protected void executeBindings() {
        // Bit 1 is the model, bit 2 the click listener and bit 4 invalidateAll; mask 5 means model
        // or invalidate, mask 6 means listener or invalidate.
        long flags;
        synchronized(this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        final View.OnClickListener clickListener = this.clickListener;
        RepeatModel model = this.viewModel;

        List<MinimalEntry> modelList = null;
        boolean modelHide = false;
        CharSequence modelValue = null;
        RepeatModel.EntryListener modelListener = null;
        if ((5L & flags) != 0L) {
            // With no model, the list and text stay null and modelHide stays false, so the text is
            // set to visible and the visibility-off icon is used.
            if (model != null) {
                modelList = model.getEntries();
                modelHide = !model.getVisible();
                modelValue = model.getPassword();
                modelListener = model.getEntryListener();
            }

            if((5L & flags) != 0L) flags |= modelHide ? 0x10L : 0x08L;
        }

        Drawable hideDrawable = null;
        if ((5L & flags) != 0L) {
            // A hidden password gets ic_visibility and a shown one gets ic_visibility_off; the
            // drawable is loaded from the button's context on each model pass.
            if (modelHide) hideDrawable = AppCompatResources.getDrawable(button.getContext(), R.drawable.ic_visibility_white_24dp);
            else hideDrawable = AppCompatResources.getDrawable(button.getContext(), R.drawable.ic_visibility_off_white_24dp);
        }

        if ((5L & flags) != 0L) {
            // Entries and their listener are handed on together to
            // AnalysisBindingAdapters.setEntries, with container as the target view.
            AnalysisBindingAdapters.setEntries(container, modelList, modelListener);
            TextViewBindingAdapter.setText(textView, modelValue);
            // The visibility passed is the inverse of modelHide, i.e. model.getVisible() when a
            // model is set.
            BindingAdapters.setPasswordVisible(textView, !modelHide);
            ImageViewBindingAdapter.setImageDrawable(button, hideDrawable);
        }

        // The listener is attached only when it changed or everything was invalidated, so a model
        // change leaves it alone.
        if ((6L & flags) != 0L) {
            button.setOnClickListener(clickListener);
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
            // Bit 4 alone re-runs both the mask 5 and the mask 6 steps, since each contains it.
            mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the model registered by setViewModel; no other slot is used.
        if (localFieldId == 0) return onChangeViewModel((RepeatModel) object, fieldId);
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 4 is the click listener and 6 the model, the same ids announced by
        // notifyPropertyChanged in the setters; other ids return false.
        if (4 == variableId)  {
            setClickListener((View.OnClickListener) variable);
        } else if (6 == variableId) {
            setViewModel((RepeatModel) variable);
        } else {
            return false;
        }

        return true;
    }

    // endregion

    // region ---- Properties ----

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setViewModel(RepeatModel viewModel) {
        // Registering before storing moves slot 0's observer to the new model, so changes from the
        // replaced model stop marking this binding dirty.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(6);
        super.requestRebind();
    }

    // endregion

    // region ---- Observables on changed actions ----

    private boolean onChangeViewModel(RepeatModel model, int fieldId) {
        // Only fieldId 0 marks the model dirty; reports for other field ids return false and
        // trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // endregion
}
