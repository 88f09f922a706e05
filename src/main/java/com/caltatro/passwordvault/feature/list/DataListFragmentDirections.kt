/*
 * Builds the navigation actions that lead away from the data list screen: each companion function
 * returns a NavDirections holding an action id and, where the destination takes arguments, a
 * Bundle of them. Destinations with no arguments use ActionOnlyNavDirections. The three that take
 * arguments use private classes that write their values under fixed keys in getArguments and
 * compare by value in equals and hashCode, so two directions built from the same arguments are
 * equal.
 */
package com.caltatro.passwordvault.feature.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.caltatro.passwordvault.R
import com.caltatro.passwordvault.feature.passwordgenerator.PasswordMode
import com.caltatro.passwordvault.repository.database.VaultEntry

class DataListFragmentDirections private constructor() {
    companion object {
        fun toAnalysisFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.action_dataListFragment_to_analysisFragment)

        /**
         * The destination reads the values passed here back under the keys "entryId" and
         * "entryName".
         */
        fun toDisplayEntryFragment(entryId: Int, entryName: String): NavDirections =
            ActionDataListFragmentToDisplayEntryFragment(entryId, entryName)

        /**
         * With both defaults, toEditEntryFragment() sends a null dataEntry and an entryId of -1.
         */
        fun toEditEntryFragment(dataEntry: VaultEntry? = null, entryId: Int = -1):
            NavDirections = ActionDataListFragmentToEditEntryFragment(dataEntry, entryId)

        fun toOnboardingFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.action_dataListFragment_to_onboardingFragment)

        fun toPasswordGeneratorDialogFragment(mode: PasswordMode): NavDirections =
            ActionDataListFragmentToPasswordGeneratorDialogFragment(mode)

        fun toSettingsFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.action_dataListFragment_to_settingsFragment)

        private class ActionDataListFragmentToDisplayEntryFragment(
            private val entryId: Int,
            private val entryName: String
        ) : NavDirections {
            override fun getActionId(): Int = R.id.action_dataListFragment_to_displayEntryFragment

            // A new Bundle is built on every call, so changing one returned Bundle does not alter
            // the action.
            override fun getArguments(): Bundle {
                val result = Bundle()
                result.putInt("entryId", this.entryId)
                result.putString("entryName", this.entryName)
                return result
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ActionDataListFragmentToDisplayEntryFragment) return false
                if (this.entryId != other.entryId) return false
                if (this.entryName != other.entryName) return false
                return true
            }

            override fun hashCode(): Int {
                // Combines the fields as 31 * entryId + entryName.hashCode(), the same fields that
                // equals compares; for example, entryId 5 gives 155 plus the name's hash.
                var result = this.entryId
                result = 31 * result + this.entryName.hashCode()
                return result
            }

            override fun toString(): String =
                "ActionDataListFragmentToDisplayEntryFragment(entryId=${this.entryId}," +
                    " entryName=${this.entryName})"
        }

        private class ActionDataListFragmentToEditEntryFragment(
            private val dataEntry: VaultEntry?,
            private val entryId: Int
        ) : NavDirections {
            override fun getActionId(): Int = R.id.action_dataListFragment_to_editEntryFragment

            override fun getArguments(): Bundle {
                val result = Bundle()
                // The runtime check picks the Bundle method that VaultEntry's type supports, and a
                // null dataEntry is still put under the key. If the type is neither Parcelable nor
                // Serializable, no dataEntry key is written and only entryId is sent.
                if (Parcelable::class.java.isAssignableFrom(VaultEntry::class.java)) {
                    result.putParcelable("dataEntry", this.dataEntry as Parcelable?)
                } else if (java.io.Serializable::class.java.isAssignableFrom(VaultEntry::class.java)) {
                    result.putSerializable("dataEntry", this.dataEntry as java.io.Serializable?)
                }

                result.putInt("entryId", this.entryId)
                return result
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ActionDataListFragmentToEditEntryFragment) return false
                if (this.dataEntry != other.dataEntry) return false
                if (this.entryId != other.entryId) return false
                return true
            }

            override fun hashCode(): Int {
                // A null dataEntry counts as 0, so with entryId 7 the hash is 31 * 0 + 7 = 7.
                var result = this.dataEntry?.hashCode() ?: 0
                result = 31 * result + this.entryId
                return result
            }

            override fun toString(): String =
                "ActionDataListFragmentToEditEntryFragment(dataEntry=${this.dataEntry}," +
                    " entryId=${this.entryId})"
        }

        private class ActionDataListFragmentToPasswordGeneratorDialogFragment(
            private val mode: PasswordMode
        ) : NavDirections {
            override fun getActionId(): Int =
                R.id.action_dataListFragment_to_passwordGeneratorDialogFragment

            override fun getArguments(): Bundle {
                val result = Bundle()
                // Unlike dataEntry, mode is required: a type that is neither Parcelable nor
                // Serializable makes getArguments throw rather than leave the key out. An enum
                // takes the Serializable branch, since every enum is Serializable.
                if (Parcelable::class.java.isAssignableFrom(PasswordMode::class.java)) {
                    result.putParcelable("mode", this.mode as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(PasswordMode::class.java)) {
                    result.putSerializable("mode", this.mode as java.io.Serializable)
                } else {
                    throw UnsupportedOperationException(PasswordMode::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ActionDataListFragmentToPasswordGeneratorDialogFragment) return false
                if (this.mode != other.mode) return false
                return true
            }

            override fun hashCode(): Int {
                return this.mode.hashCode()
            }

            override fun toString(): String =
                "ActionDataListFragmentToPasswordGeneratorDialogFragment(mode=${this.mode})"
        }
    }
}
