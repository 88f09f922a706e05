/*
 * Builds the navigation action from the display screen to the edit screen, packing an optional
 * VaultEntry and an entry id into the argument Bundle. The outer class cannot be instantiated, so
 * only the companion factory creates these directions.
 */
package com.caltatro.passwordvault.feature.display

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.caltatro.passwordvault.R
import com.caltatro.passwordvault.repository.database.VaultEntry
import java.io.Serializable

class DisplayEntryFragmentDirections private constructor() {
    private data class ActionDisplayEntryFragmentToEditEntryFragment(
        private val dataEntry: VaultEntry? = null,
        private val entryId: Int = -1
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_displayEntryFragment_to_editEntryFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The entry is stored as Parcelable or Serializable, depending on which interface
            // VaultEntry implements. If it implements neither, the entry is left out of the
            // bundle.
            if (Parcelable::class.java.isAssignableFrom(VaultEntry::class.java)) {
                result.putParcelable("dataEntry", dataEntry as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(VaultEntry::class.java)) {
                result.putSerializable("dataEntry", dataEntry as Serializable?)
            }
            // entryId is always written, as -1 when the caller gives none.
            result.putInt("entryId", this.entryId)
            return result
        }
    }

    companion object {
        fun actionToEditEntry(dataEntry: VaultEntry? = null, entryId: Int = -1): NavDirections =
            ActionDisplayEntryFragmentToEditEntryFragment(dataEntry, entryId)
    }
}
