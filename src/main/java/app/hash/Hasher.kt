/*
 * Holds a parent description paired with a label, compared by value.
 */
package app.hash

data class Hasher(val parentDescription: CharSequence, val label: CharSequence)
