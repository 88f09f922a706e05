/*
 * Immutable id, label and content triple, compared by value.
 */
package app.model

data class DetailsEntryModel(val id: Long, val label: CharSequence, val content: CharSequence)
