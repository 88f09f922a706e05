/*
 * A text span that both draws and measures text with the share_tech_mono font resource and
 * subpixel positioning, so measured widths match what is drawn. The font is held in a companion
 * field shared by every instance, so later spans reuse it instead of loading it again. When
 * loading throws, Typeface.SANS_SERIF is cached in its place.
 */
package app.ui.binding

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import androidx.core.content.res.ResourcesCompat
import com.caltatro.passwordvault.R

class TypefaceSpan(context: Context) : MetricAffectingSpan() {
    companion object {
        private var cachedTypeface: Typeface? = null
    }

    private val typeface: Typeface?

    init {
        typeface = cachedTypeface ?: try {
            ResourcesCompat.getFont(context, R.font.share_tech_mono).also {
                cachedTypeface = it
            }
        } catch (e: Exception) {
            Typeface.SANS_SERIF.also {
                cachedTypeface = it
            }
        }
    }

    override fun updateDrawState(tp: TextPaint) {
        tp.typeface = typeface
        tp.flags = tp.flags or Paint.SUBPIXEL_TEXT_FLAG
    }

    override fun updateMeasureState(tp: TextPaint) {
        tp.typeface = typeface
        tp.flags = tp.flags or Paint.SUBPIXEL_TEXT_FLAG
    }
}
