/*
 * Builds the navigation action from the edit screen to the password generator dialog, carrying a
 * PasswordMode. Callers get it only through the companion factory, since the outer constructor and
 * the action class are private; the navigation library then reads the action id and the argument
 * Bundle.
 */
package com.caltatro.passwordvault.feature.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.caltatro.passwordvault.R
import com.caltatro.passwordvault.feature.passwordgenerator.PasswordMode
import java.io.Serializable

class EditEntryFragmentDirections private constructor() {
    private data class ActionEditEntryFragmentToPasswordGeneratorDialogFragment(
           val mode: PasswordMode) : NavDirections {
        override fun getActionId() = R.id.action_editEntryFragment_to_passwordGeneratorDialogFragment

        /**
         * The mode goes under the key mode as Parcelable or Serializable, whichever PasswordMode
         * implements, with Parcelable checked first; if it is neither, building the Bundle throws.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PasswordMode::class.java)) {
                    result.putParcelable("mode", mode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PasswordMode::class.java)) {
                    result.putSerializable("mode", mode as Serializable)
                } else {
                    throw UnsupportedOperationException(
                            PasswordMode::class.java.name +
                                    " must implement Parcelable or Serializable or" +
                                    " must be an Enum.")
                }
                return result
        }
    }

    companion object {
        fun actionEditEntryFragmentToPasswordGeneratorDialogFragment(mode: PasswordMode):
                NavDirections = ActionEditEntryFragmentToPasswordGeneratorDialogFragment(mode)
    }
}
