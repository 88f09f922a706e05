/*
 * Maps a boolean to one of two levels: true gives SENSITIVE, false NOT_SENSITIVE.
 */
package app.ui.binding

enum class SensitivityLevel {
    NOT_SENSITIVE,
    SENSITIVE;

    companion object {
        fun fromBoolean(sensitive: Boolean): SensitivityLevel {
            return if (sensitive) SENSITIVE else NOT_SENSITIVE
        }
    }
}
