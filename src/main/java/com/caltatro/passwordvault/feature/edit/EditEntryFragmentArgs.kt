/*
 * Carries the edit screen's navigation arguments, a possibly null entry and an id, to and from a
 * Bundle under the keys dataEntry and entryId. fromBundle falls back to null and -1 for any absent
 * key, matching the constructor defaults.
 */
package com.caltatro.passwordvault.feature.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.caltatro.passwordvault.repository.database.VaultEntry
import java.io.Serializable

data class EditEntryFragmentArgs(
        val dataEntry: VaultEntry? = null,
        val entryId: Int = -1
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both is stored as Parcelable; if it
        // implements neither, only entryId is written.
        if (Parcelable::class.java.isAssignableFrom(VaultEntry::class.java)) {
            result.putParcelable("dataEntry", dataEntry)
        } else if (Serializable::class.java.isAssignableFrom(VaultEntry::class.java)) {
            result.putSerializable("dataEntry", dataEntry as Serializable?)
        }
        result.putInt("entryId", entryId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditEntryFragmentArgs {
            // Set before any read so the bundle can find VaultEntry's class when it unparcels the
            // entry.
            bundle.classLoader = EditEntryFragmentArgs::class.java.classLoader
            val __dataEntry : VaultEntry?
            if (bundle.containsKey("dataEntry")) {
                if (Parcelable::class.java.isAssignableFrom(VaultEntry::class.java) ||
                        Serializable::class.java.isAssignableFrom(VaultEntry::class.java)) {
                    __dataEntry = bundle.get("dataEntry") as VaultEntry?
                } else {
                    throw UnsupportedOperationException(
                            VaultEntry::class.java.name +
                                    " must implement Parcelable or Serializable or must" +
                                    " be an Enum.")
                }
            } else {
                __dataEntry = null
            }
            val __entryId : Int
            // A stored id of -1 reads the same as an absent one.
            __entryId = if (bundle.containsKey("entryId")) {
                bundle.getInt("entryId")
            } else {
                -1
            }
            return EditEntryFragmentArgs(__dataEntry, __entryId)
        }
    }
}
