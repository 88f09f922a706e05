/*
 * Holds the dialog's navigation argument and rebuilds it from a Bundle. fromBundle requires the
 * "mode" key. A missing key or a null value throws IllegalArgumentException. A PasswordMode class
 * that is neither Parcelable nor Serializable throws UnsupportedOperationException.
 */
package com.caltatro.passwordvault.feature.passwordgenerator

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Arguments for [PasswordGeneratorDialogFragment].
 * @property mode Mode This DialogFragment can display in
 */
data class PasswordGeneratorDialogFragmentArgs(
    val mode: PasswordMode,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasswordGeneratorDialogFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the stored value with this app's
            // classes.
            bundle.classLoader = PasswordGeneratorDialogFragmentArgs::class.java.classLoader
            val __mode : PasswordMode?
            if (bundle.containsKey("mode")) {
                // The check inspects the PasswordMode class, not the stored value, so it gives the
                // same result for every bundle.
                if (Parcelable::class.java.isAssignableFrom(PasswordMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(PasswordMode::class.java)) {
                    // The nullable cast lets a key mapped to null pass through to the null check
                    // below. A value of another type would throw ClassCastException here.
                    __mode = bundle.get("mode") as PasswordMode?
                } else {
                    throw UnsupportedOperationException(PasswordMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            // Both null paths have thrown by this point, so __mode is non-null here.
            return PasswordGeneratorDialogFragmentArgs(__mode)
        }
    }
}
