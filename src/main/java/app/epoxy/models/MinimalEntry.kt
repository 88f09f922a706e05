/*
 * An entry id and description, handed on by RepeatModel's click callback.
 */
package app.epoxy.models

data class MinimalEntry(val id: Int, val description: String)
