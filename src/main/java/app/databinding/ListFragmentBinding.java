/*
 * Keeps a list screen in step with four LiveData values read from a ListViewModel: an empty
 * message, an empty flag, a loading flag and the entries. Each LiveData has a registration slot, 0
 * to 3, and onFieldChange maps a change in a slot to dirty bit 0x1, 0x2, 0x4 or 0x8. A new view
 * model sets 0x10 and invalidateAll sets 0x20, and both of those bits fall inside every group
 * mask. executeBindings snapshots and clears the bits, then re-registers and rereads only the
 * LiveData whose group is dirty. It turns the values into text, visibilities and a submitted list,
 * and touches only the views whose group matched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.caltatro.passwordvault.feature.list.viewmodel.ListViewModel;

import app.ui.binding.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

public class ListFragmentBinding extends DataListFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final FrameLayout frameLayout;

  /**
   * Starts with every bit set so nothing is skipped before the constructor's invalidateAll replaces
   * it with 0x20.
   */
  private long mDirtyFlags = -1L;

  public ListFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Four tagged views: index 0 is the root FrameLayout, 1 the title text, 2 the recycler and 3
    // the progress bar.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 4 reserves one registration slot for each observed LiveData.
    super(bindingComponent, root, 4,
        (TextView) bindings[1], (ProgressBar) bindings[3], (RecyclerView) bindings[2]);
    this.titleText.setTag(null);
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.progressBar.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings, so
    // the cases follow that numbering.
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelEmptyMessage((MutableLiveData<String>) object, fieldId);
      }
      case 1: {
        return onChangeViewModelEmptyState((MutableLiveData<Boolean>) object, fieldId);
      }
      case 2: {
        return onChangeViewModelLoadingState((MutableLiveData<Boolean>) object, fieldId);
      }
      case 3: {
        return onChangeViewModelEntriesState((MutableLiveData<List<Object>>) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeViewModelEmptyMessage(MutableLiveData<String> viewModelEmptyMessage, int fieldId) {
    switch (fieldId) {
      // Only field id 0 marks the message dirty; any other id returns false and reports no change.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelEmptyState(MutableLiveData<Boolean> viewModelEmptyState, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelEntriesState(MutableLiveData<List<Object>> viewModelEntriesState, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelLoadingState(MutableLiveData<Boolean> viewModelLoadingState, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 6, the view model, is accepted; any other id returns false.
    if (6 == variableId) {
      setViewModel((com.caltatro.passwordvault.feature.list.viewmodel.ListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(com.caltatro.passwordvault.feature.list.viewmodel.ListViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x10 is part of every group mask (0x31, 0x32, 0x34, 0x38), so a new view model rereads all
      // four LiveData and moves each registration to the new objects.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces rather than ORs the flags; 0x20 is in every group mask, so every view is rebound.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing inside the lock lets a LiveData change that lands during binding set bits for the
      // next pass.
      mDirtyFlags = 0;
    }
    ListViewModel viewModel = this.viewModel;
    List viewModelEntries = null;
    Boolean viewModelEmptyState = null;
    boolean emptyStateIsNull;
    Boolean viewModelLoadingState;
    boolean loadingStateIsNull;
    int entriesVisibility;
    String viewModelEmptyMessage;

    // 0x3f covers all six input bits; with none set, every value stays at its default and no view
    // is touched.
    if ((dirtyFlags & 0x3fL) != 0) {
      // Example: only the message changed, so flags are 0x1; 0x1 & 0x31 is nonzero but 0x1 & 0x32
      // is zero, so just the text is reread and set.
      if ((dirtyFlags & 0x31L) != 0) {
        // read viewModel.emptyMessage
        LiveData emptyMessageData = viewModel != null ? viewModel.getEmptyMessageLiveData() : null;
        // Moves slot 0's observer to the current LiveData, or drops it when the view model or its
        // LiveData is null.
        updateLiveDataRegistration(0, emptyMessageData);

        viewModelEmptyMessage = emptyMessageData != null ? (String) emptyMessageData.getValue() : null;
      } else {
        viewModelEmptyMessage = null;
      }
      long emptyStateFlags = dirtyFlags & 0x32L;
      if (emptyStateFlags != 0) {
        // read viewModel.emptyState
        LiveData emptyStateData = viewModel != null ? viewModel.getEmptyStateLiveData() : null;
        updateLiveDataRegistration(1, emptyStateData);

        viewModelEmptyState = emptyStateData != null ? (Boolean) emptyStateData.getValue() : null;
        // Recorded so the later visibility step can avoid unboxing a null Boolean.
        emptyStateIsNull = viewModelEmptyState == null;
        if (emptyStateFlags != 0) {
          dirtyFlags |= emptyStateIsNull ? 0x200L : 0x100L;
        }
      } else {
        viewModelEmptyState = null;
        emptyStateIsNull = false;
      }
      long loadingStateFlags = dirtyFlags & 0x34L;
      if (loadingStateFlags != 0) {
        // read viewModel.loadingState
        LiveData loadingStateData = viewModel != null ? viewModel.getLoadingStateLiveData() : null;
        updateLiveDataRegistration(2, loadingStateData);

        viewModelLoadingState = loadingStateData != null ? (Boolean) loadingStateData.getValue() : null;
        loadingStateIsNull = viewModelLoadingState == null;
        if (loadingStateFlags != 0) {
          dirtyFlags |= loadingStateIsNull ? 0x2000L : 0x1000L;
        }
      } else {
        viewModelLoadingState = null;
        loadingStateIsNull = false;
      }
      long entriesFlags = dirtyFlags & 0x38L;
      if (entriesFlags != 0) {
        // read viewModel.entriesState
        LiveData entriesData = viewModel != null ? viewModel.getEntriesStateLiveData() : null;
        updateLiveDataRegistration(3, entriesData);

        if (entriesData != null) {
          viewModelEntries = (List) entriesData.getValue();
        }

        // A null list and an empty list both give size 0, so hasEntries is false; a list of 3
        // gives true.
        boolean hasEntries = ViewDataBinding.safeUnbox(viewModelEntries != null ? viewModelEntries.size() : 0) > 0;
        if (entriesFlags != 0) {
          dirtyFlags |= hasEntries ? 0x80L : 0x40L;
        }

        // Example: hasEntries false gives View.GONE, so the recycler is hidden while an empty or
        // missing list is submitted.
        entriesVisibility = hasEntries ? View.VISIBLE : View.GONE;
      } else {
        viewModelEntries = null;
        // Never applied, because the recycler is only updated when the same 0x38 group is dirty,
        // and then this branch is not taken.
        entriesVisibility = 0;
      }
    } else {
      viewModelEntries = null;
      viewModelEmptyMessage = null;
      viewModelLoadingState = null;
      entriesVisibility = 0;
      emptyStateIsNull = false;
      loadingStateIsNull = false;
    }

    // a missing value counts as false
    long emptyStateFlags = dirtyFlags & 0x32L;
    int emptyMessageVisibility;
    if (emptyStateFlags != 0) {
      // Unboxing happens only on the non-null path, so a missing value cannot throw here.
      boolean showEmptyMessage = emptyStateIsNull ? false : viewModelEmptyState;
      if (emptyStateFlags != 0) {
        dirtyFlags |= showEmptyMessage ? 0x8000L : 0x4000L;
      }
      emptyMessageVisibility = showEmptyMessage ? View.VISIBLE : View.GONE;
    } else {
      emptyMessageVisibility = 0;
    }
    long loadingStateFlags = dirtyFlags & 0x34L;
    int loadingVisibility;
    if (loadingStateFlags != 0) {
      // Same rule as the empty flag: a null loading value hides the progress bar instead of
      // unboxing.
      boolean showLoading = loadingStateIsNull ? false : viewModelLoadingState;
      if (loadingStateFlags != 0) {
        dirtyFlags |= showLoading ? 0x800L : 0x400L;
      }
      loadingVisibility = showLoading ? View.VISIBLE : View.GONE;
    } else {
      loadingVisibility = 0;
    }

    if ((dirtyFlags & 0x31L) != 0) {
      // Runs on a message change, a new view model or a full invalidate, and sets null text when
      // no message exists.
      TextViewBindingAdapter.setText(this.titleText, viewModelEmptyMessage);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      // The title's visibility follows the empty flag, independently of its text, which follows
      // the message.
      this.titleText.setVisibility(emptyMessageVisibility);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      this.progressBar.setVisibility(loadingVisibility);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      this.recyclerView.setVisibility(entriesVisibility);
      // The list is submitted in the same group as the visibility, so a hidden recycler still
      // receives the current, possibly null, list.
      BindingAdapters.submitList(this.recyclerView, viewModelEntries);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True when any bit is set, including the all-bits value held before the first
      // invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
