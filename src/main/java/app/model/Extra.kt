/*
 * Labelled value, possibly null, with a flag that marks it secret.
 */
package app.model

data class Extra(val label: String, val value: String?, val isSecret: Boolean)
