/*
 * Immutable input for one standard field; error defaults to null and categoryColor to 0 when not
 * given.
 */
package app.fields

import com.caltatro.passwordvault.feature.common.viewmodel.ModelItem
import com.caltatro.passwordvault.feature.edit.viewmodel.TextCaseMode

data class FieldContainer(
    val id: Int,
    val hint: CharSequence,
    val initialContent: CharSequence,
    val inputType: TextCaseMode,
    val error: CharSequence? = null,
    val categoryColor: Int = 0
) : ModelItem
