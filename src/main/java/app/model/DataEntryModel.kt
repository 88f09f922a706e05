/*
 * Wraps a vault entry with list state and routes user actions to callbacks assigned after
 * construction. Each on* method hands the entry to its listener, while a long click hands the
 * whole model to detailsToggle.
 */
package app.model

import android.view.View
import app.model.Extra
import com.caltatro.passwordvault.repository.database.VaultEntry

data class DataEntryModel(
    val dataEntry: VaultEntry,
    val isFirstInitial: Boolean,
    val query: String,
    val expanded: Boolean,
    val extras: List<Extra>
) {
    /**
     * Listeners are lateinit and outside equals; invoking a handler before assigning its listener
     * throws UninitializedPropertyAccessException.
     */
    lateinit var displayListener: (data: VaultEntry) -> Unit
    lateinit var editListener: (data: VaultEntry) -> Unit
    lateinit var deleteListener: (data: VaultEntry) -> Unit
    lateinit var favoriteListener: (data: VaultEntry) -> Unit
    lateinit var detailsToggle: (data: DataEntryModel) -> Unit

    fun onDisplay() {
        displayListener(dataEntry)
    }

    fun onEdit() {
        editListener(dataEntry)
    }

    fun onDelete() {
        deleteListener(dataEntry)
    }

    fun onFavorite() {
        favoriteListener(dataEntry)
    }

    val longClickListener: View.OnLongClickListener = View.OnLongClickListener {
        detailsToggle(this)
        // Returning true consumes the long click.
        true
    }
}
