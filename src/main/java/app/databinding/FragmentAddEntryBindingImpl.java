/*
 * Binds the add-entry screen to an EditEntryViewModel. The name input stays two-way in sync with
 * the pendingFieldText LiveData, the save button is enabled only while that text is non-empty, and
 * the recycler view receives the view model's controller. Two buttons and two switches forward to
 * view-model methods. setViewModel, the LiveData observer in onChangeLiveData and invalidateAll
 * each set bits in mDirtyFlags and request a rebind; executeBindings then reads the view model
 * once per pass and writes only the views whose bits are set. Every forwarded call is skipped
 * while no view model is set.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.caltatro.passwordvault.R;

public class FragmentAddEntryBindingImpl extends FragmentAddEntryBinding implements app.listeners.ClickHandler.ClickCallback, app.listeners.CheckedChangeListenerAdapter.CheckedChangeListener {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 9 are located by view id rather than by binding tag; they go to the
        // superclass but receive no bound values here.
        sViewsWithIds.put(R.id.fab, 7);
        sViewsWithIds.put(R.id.fab_icon, 8);
        sViewsWithIds.put(R.id.field_name, 9);
    }
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener primaryClickListener;
    @androidx.annotation.Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener firstCheckedListener;

    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener secondaryClickListener;
    @androidx.annotation.Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener secondCheckedListener;

    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener passwordListener = new androidx.databinding.InverseBindingListener() {
            // Runs on each change of the name input's text and copies it into pendingFieldText;
            // nothing is written while the view model or its LiveData is null.
            @Override
            public void onChange() {
                // Inverse of viewModel.pendingFieldText.getValue
                String viewModelPendingFieldTextConstgetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.caltatro.passwordvault.feature.edit.viewmodel.EditEntryViewModel viewModel = FragmentAddEntryBindingImpl.this.viewModel;
                // viewModel.pendingFieldText
                androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelPendingFieldText = null;
                // viewModel.pendingFieldText != null
                boolean viewModelPendingFieldTextJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelPendingFieldText = viewModel.getPendingFieldText();

                    viewModelPendingFieldTextJavaLangObjectNull = (viewModelPendingFieldText) != (null);
                    if (viewModelPendingFieldTextJavaLangObjectNull) {

                        // setValue must run on the main thread, as text-change callbacks do; when
                        // the binding observes this LiveData, the change comes back as bit 0x1 and
                        // the next pass writes the same text into nameInput.
                        viewModelPendingFieldText.setValue(viewModelPendingFieldTextConstgetValue);
                    }
                }
            }
        };

    /**
     * Dirty bits: 0x1 means the pendingFieldText value changed, 0x2 a new view model, and 0x4 a
     * full invalidation; the starting value of -1 marks every bit as pending.
     */
    private long mDirtyFlags = -1L;
    public FragmentAddEntryBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Ten slots: 0 is the MotionLayout root, 1 the recycler view, 2 the name input, 3 and 4
        // the switches, 5 the save button, 6 the action button, and 7 to 9 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAddEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the pendingFieldText LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            );
        this.toggleSwitch.setTag(null);
        this.actionButton.setTag(null);
        this.motionLayout.setTag(null);
        this.nameInput.setTag(null);
        this.recyclerView.setTag(null);
        this.saveButton.setTag(null);
        this.secondSwitch.setTag(null);
        setRootTag(root);
        // listeners
        this.primaryClickListener = new app.listeners.ClickHandler(this, 3);
        this.firstCheckedListener = new app.listeners.CheckedChangeListenerAdapter(this, 1);
        this.secondaryClickListener = new app.listeners.ClickHandler(this, 4);
        // Ids tie each listener to a case: click 3 calls onAddFieldClicked, click 4
        // onFieldInputCancelled, checked change 1 setSensitive, and checked change 2
        // setInputFocused.
        this.secondCheckedListener = new app.listeners.CheckedChangeListenerAdapter(this, 2);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted; other ids return false.
        if (6 == variableId) {
            setViewModel((com.caltatro.passwordvault.feature.edit.viewmodel.EditEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // flags every binding as dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.caltatro.passwordvault.feature.edit.viewmodel.EditEntryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 passes the 0x7 and 0x6 masks, so a new view model re-registers its LiveData,
            // rewrites the text and save state, and rebinds the controller, but does not reattach
            // the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackId, android.view.View lView) {
        switch(callbackId) {
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.caltatro.passwordvault.feature.edit.viewmodel.EditEntryViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onAddFieldClicked(lView);
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.caltatro.passwordvault.feature.edit.viewmodel.EditEntryViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onFieldInputCancelled(lView);
                }
                break;
            }
        }
    }
    @Override
    public final void onCheckedChanged(int callbackId, android.widget.CompoundButton lView, boolean Checked) {
        switch(callbackId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.caltatro.passwordvault.feature.edit.viewmodel.EditEntryViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setSensitive(Checked);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.caltatro.passwordvault.feature.edit.viewmodel.EditEntryViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setInputFocused(Checked);
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field values
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.caltatro.passwordvault.feature.edit.viewmodel.EditEntryViewModel viewModel = this.viewModel;
        // viewModel.controller
        com.caltatro.passwordvault.feature.common.viewmodel.BaseController viewModelController = null;
        // viewModel.pendingFieldText.getValue()
        java.lang.CharSequence viewModelPendingFieldTextConstgetValue = null;
        // !TextUtils.isEmpty(viewModel.pendingFieldText.getValue())
        boolean viewModelPendingFieldTextConstgetValueNotEmpty = false;
        // viewModel.pendingFieldText
        LiveData<java.lang.CharSequence> viewModelPendingFieldText = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        // read viewModel.pendingFieldText
                        viewModelPendingFieldText = viewModel.getPendingFieldText();
                }
                // This runs on every pass that reaches this block, even with a null view model, so
                // slot 0 follows the current view model's LiveData; observation starts only once a
                // lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, viewModelPendingFieldText);

                if (viewModelPendingFieldText != null) {
                        // read viewModel.pendingFieldText.getValue()
                        viewModelPendingFieldTextConstgetValue = viewModelPendingFieldText.getValue();
                }
                // TextUtils.isEmpty treats null and "" alike, so a missing view model or an empty
                // text gives false, while "a" gives true.
                viewModelPendingFieldTextConstgetValueNotEmpty = !TextUtils.isEmpty(viewModelPendingFieldTextConstgetValue);
            // The controller is re-read only for a new view model or a full invalidation (0x6); a
            // text change alone (0x1) leaves the recycler view's controller as it was.
            if((dirtyFlags & 0x6L) != 0) {

                    if(viewModelJavaLangObjectNull) {
                            // read viewModel.controller
                            viewModelController = viewModel.getController();
                    }
            }
        }
        // Listeners and the text watcher are attached only on a full invalidation, normally once
        // after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            // toggleSwitch gets the listener with id 2 and secondSwitch the one with id 1, so
            // toggleSwitch drives setInputFocused and secondSwitch drives setSensitive.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, this.secondCheckedListener, null);
            this.actionButton.setOnClickListener(this.secondaryClickListener);
            // Only the inverse-binding listener is passed; the three text-watcher callbacks are
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, passwordListener);
            this.saveButton.setOnClickListener(this.primaryClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.secondSwitch, this.firstCheckedListener, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelPendingFieldTextConstgetValue);
            // Example: pendingFieldText holding "" disables save; typing one character makes it
            // non-empty, sets bit 0x1, and the next pass enables save.
            this.saveButton.setEnabled(viewModelPendingFieldTextConstgetValueNotEmpty);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With no view model, null is passed to the adapter.
            app.ui.binding.BindingAdapters.bindController(this.recyclerView, viewModelController);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> LiveData, int fieldId) {
        switch (fieldId) {
            // LiveData changes arrive with field id 0; bit 0x1 refreshes only the text and the
            // save button, and returning true reports that a rebind is needed.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
