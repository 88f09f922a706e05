/*
 * Spreads the varargs into Context.getString and Resources.getQuantityString; quantity picks the
 * plural form, and args fill its placeholders.
 */
package lookup

import android.content.Context

class StringLookupImpl(private val context: Context) : StringLookup {
    override fun getString(id: Int, vararg args: Any?): String = context.getString(id, *args)

    override fun getQuantityString(id: Int, quantity: Int, vararg args: Any?): String =
        context.resources.getQuantityString(id, quantity, *args)
}
