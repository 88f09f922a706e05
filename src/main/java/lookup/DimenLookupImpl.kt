/*
 * getDimensionPixelSize rounds, and keeps any nonzero size at one pixel or more.
 */
package lookup

import android.content.Context

class DimenLookupImpl(private val context: Context) : DimenLookup {
    override fun getDimen(id: Int): Int = context.resources.getDimensionPixelSize(id)
}
