/*
 * Resolves through the Context it is given: colours via ContextCompat.getColor, integer arrays
 * from its Resources.
 */
package lookup

import android.content.Context
import androidx.core.content.ContextCompat

class ColorLookupImpl(private val context: Context) : ColorLookup {
    override fun colorOf(id: Int): Int = ContextCompat.getColor(context, id)

    override fun getIntArray(id: Int): IntArray = context.resources.getIntArray(id)
}
