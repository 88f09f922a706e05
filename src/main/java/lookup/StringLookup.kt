/*
 * Formats string and plural resources with arguments, without the caller holding a Context.
 */
package lookup

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

interface StringLookup {
    fun getString(@StringRes id: Int, vararg args: Any?): String
    fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg args: Any?): String
}
