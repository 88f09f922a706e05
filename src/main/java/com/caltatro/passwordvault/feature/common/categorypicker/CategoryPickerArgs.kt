package com.caltatro.passwordvault.feature.common.categorypicker

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The category shown as picked when the picker opens; -1 for none.
 */
data class CategoryPickerArgs(val id: Int) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("id", id)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryPickerArgs = CategoryPickerArgs(bundle.getInt("id", -1))
    }
}
