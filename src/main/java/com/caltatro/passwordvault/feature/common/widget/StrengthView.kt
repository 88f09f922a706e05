/*
 * Shows a strength score as a horizontal bar colored from red at 0 through yellow at 50 to dark
 * green at 100, with the score as a centered percentage label unless the showPercentage attribute
 * turns it off. setStrength stores the score, picks the bar color and redraws; onDraw paints the
 * bar as two segments with a gap in the middle for the label. onMeasure asks for three gap widths
 * and three stroke widths plus padding, and logs when the parent gives less.
 */
package com.caltatro.passwordvault.feature.common.widget

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.caltatro.passwordvault.R
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.color.MaterialColors
import logging.AppLogger
import kotlin.math.roundToInt

class StrengthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var width = 0f
    private var height = 0f
    private val density = resources.displayMetrics.density
    /**
     * Bar thickness, 4dp in pixels; three of these set the minimum height.
     */
    private val strokeWidth = 4f * density
    private val argbEvaluator = ArgbEvaluator()
    /**
     * Value shown in the label as given; only the color calculation caps it at 100.
     */
    private var strength: Int = 0
    private val redColor = ContextCompat.getColor(context, R.color.red)
    private val yellowColor = ContextCompat.getColor(context, R.color.yellow)
    private val darkGreenColor = ContextCompat.getColor(context, R.color.darkGreen)
    private val barPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = this@StrengthView.strokeWidth
    }
    private val showLabel: Boolean
    private val textSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        14f,
        resources.displayMetrics
    )
    private val textPaint: TextPaint = TextPaint().apply {
        isAntiAlias = true
        color = MaterialColors.getColor(context, R.attr.colorOnSurface, Color.BLACK)
        textSize = this@StrengthView.textSize
        textAlign = Paint.Align.CENTER
        typeface = ResourcesCompat.getFont(context, R.font.rubik)
    }
    /**
     * Width of the gap left in the bar for the label: 40dp with the label, 0 without, which draws
     * one unbroken bar.
     */
    private val barWidth: Float

    init {
        // Without XML attributes the label is shown; otherwise showPercentage decides, defaulting
        // to true, and the typed array is recycled right after reading.
        showLabel = if (attrs == null) {
            true
        } else {
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.StrengthView,
                defStyleAttr,
                0
            ).run {
                getBoolean(R.styleable.StrengthView_showPercentage, true).also { recycle() }
            }
        }
        barWidth = if (showLabel) 40f * density else 0f
        // With the label this asks for at least 120dp of width; the minimum height is three stroke
        // widths, 12dp.
        minimumWidth = (barWidth * 3).roundToInt()
        minimumHeight = (strokeWidth * 3).roundToInt()
    }

    private fun drawBar(canvas: Canvas) {
        // leftEnd is where the gap starts; the right segment begins one gap later, and both
        // segments are strokeWidth tall and centered vertically.
        val leftEnd = (width - barWidth) / 2
        val barTop = (height - strokeWidth) / 2
        canvas.drawRect(
            0f,
            barTop,
            leftEnd,
            barTop + strokeWidth,
            barPaint
        )
        canvas.drawRect(
            leftEnd + barWidth,
            barTop,
            width,
            barTop + strokeWidth,
            barPaint
        )
    }

    private fun drawLabel(canvas: Canvas) {
        val x = width / 2
        // ascent is negative, so subtracting the average of descent and ascent places the text's
        // vertical middle on the view's middle.
        val y = (height / 2) - ((textPaint.descent() + textPaint.ascent()) / 2f)
        canvas.drawText("$strength%", x, y, textPaint)
    }

    override fun onDraw(canvas: Canvas) {
        if (isInEditMode || width <= 0 || height <= 0) {
            return
        }
        drawBar(canvas)
        if (showLabel) {
            drawLabel(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Desired size is the minimum plus padding; resolveSize takes the spec size for an exact
        // spec, the smaller of the two for an at-most spec and the desired size otherwise, so a
        // smaller result is logged but still used.
        val desiredWidth = suggestedMinimumWidth + paddingLeft + paddingRight
        val desiredHeight = suggestedMinimumHeight + paddingTop + paddingBottom
        val measuredWidth: Int = resolveSize(desiredWidth, widthMeasureSpec)
        val measuredHeight: Int = resolveSize(desiredHeight, heightMeasureSpec)

        val missingWidth = desiredWidth - measuredWidth
        val missingHeight = desiredHeight - measuredHeight
        if (missingWidth > 0) {
            AppLogger.log("Not enough space for strength view")
        }
        if (missingHeight > 0) {
            AppLogger.log("Not enough space for strength view")
        }

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Stores the size that onDraw reads; both stay zero before the first layout, when drawing
        // is skipped.
        super.onSizeChanged(w, h, oldw, oldh)
        width = w.toFloat()
        height = h.toFloat()
    }

    fun setStrength(strength: Int) {
        this.strength = strength
        // Values above 100 count as 100 for the color. Example: strength 75 gives 0.75, in the
        // second half, so the fraction is (0.75 - 0.5) * 2 = 0.5, halfway from yellow to dark
        // green; strength 50 stays in the first half at fraction 1, full yellow.
        val percentStrength = strength.coerceAtMost(100) / 100f
        val firstHalf = percentStrength <= .5f
        val fractionOfColor = (if (firstHalf) percentStrength else (percentStrength - .5f)) * 2f
        barPaint.color = argbEvaluator.evaluate(
            fractionOfColor,
            if (firstHalf) redColor else yellowColor,
            if (firstHalf) yellowColor else darkGreenColor
        ) as Int
        invalidate()
    }

}
