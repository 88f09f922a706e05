/*
 * Theme modes looked up by declaration position: fromIndex(1) gives DARK, and any index outside 0
 * to 2 throws.
 */
package app.ui.binding

enum class ThemeMode {
    LIGHT,
    DARK,
    AUTO;

    companion object {
        private val entriesByIndex = ThemeMode.entries.associateBy { it.ordinal }

        fun fromIndex(index: Int): ThemeMode = entriesByIndex[index]
            ?: throw RuntimeException("Invalid index $index")
    }
}
