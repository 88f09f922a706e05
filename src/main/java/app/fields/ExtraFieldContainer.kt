/*
 * Immutable input for one extra field: its id, hint, starting text and a sensitivity flag.
 */
package app.fields

import com.caltatro.passwordvault.feature.common.viewmodel.ModelItem

data class ExtraFieldContainer(
        val id: Int,
        val hint: CharSequence,
        val initialContent: CharSequence,
        val sensitive: Boolean
) : ModelItem
