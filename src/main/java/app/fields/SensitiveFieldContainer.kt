/*
 * Immutable input for one sensitive field: id, hint and starting text.
 */
package app.fields

import com.caltatro.passwordvault.feature.common.viewmodel.ModelItem

data class SensitiveFieldContainer(
    val id: Int,
    val hint: CharSequence,
    val initialContent: CharSequence
) : ModelItem
