/*
 * Resolves colour and integer-array resources, so callers need no Context.
 */
package lookup

import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes

interface ColorLookup {
    fun colorOf(@ColorRes id: Int): Int
    fun getIntArray(@ArrayRes id: Int): IntArray
}
