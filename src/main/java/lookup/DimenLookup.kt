/*
 * Resolves a dimension resource to a whole pixel size.
 */
package lookup

import androidx.annotation.DimenRes

interface DimenLookup {
    fun getDimen(@DimenRes id: Int): Int
}
