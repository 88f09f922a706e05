/*
 * One colored run of text, where start is inclusive and end is exclusive.
 */
package app.ui

import androidx.annotation.ColorInt

data class ColorRange(val start: Int, val end: Int, @ColorInt val color: Int)
