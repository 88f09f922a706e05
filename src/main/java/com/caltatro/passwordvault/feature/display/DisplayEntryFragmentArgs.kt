/*
 * Holds the display screen's navigation arguments, an entry id and a name, and rebuilds them from
 * a Bundle through fromBundle. Equality, hashing and toString all use both fields.
 */
package com.caltatro.passwordvault.feature.display

import android.os.Bundle
import androidx.navigation.NavArgs

class DisplayEntryFragmentArgs(
        val entryId: Int,
    val entryName: String
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayEntryFragmentArgs) return false
        if (this.entryId != other.entryId) return false
        if (this.entryName != other.entryName) return false
        return true
    }

    override fun hashCode(): Int {
        // Hash is 31 * entryId + entryName.hashCode(). For example, id 2 and a name hash of 5 give
        // 67.
        var result = entryId
        result = 31 * result + entryName.hashCode()
        return result
    }

    override fun toString(): String {
        return "DisplayEntryFragmentArgs(entryId=${entryId}, entryName=${entryName})"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DisplayEntryFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = DisplayEntryFragmentArgs::class.java.classLoader
            // getInt would return 0 for an absent key, so the key's presence is checked first.
            if (!bundle.containsKey("entryId")) {
                throw IllegalArgumentException("Required argument \"entryId\" is missing and does not have an android:defaultValue")
            }
            val entryId = bundle.getInt("entryId")
            if (!bundle.containsKey("entryName")) {
                throw IllegalArgumentException("Required argument \"entryName\" is missing and does not have an android:defaultValue")
            }
            val entryName = bundle.getString("entryName")
            // A key that is present but holds null is rejected too.
            if (entryName == null) {
                throw IllegalArgumentException("Argument \"entryName\" is marked as non-null but was passed a null value.")
            }
            return DisplayEntryFragmentArgs(entryId, entryName)
        }
    }
}
