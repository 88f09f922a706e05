/*
 * Draws an animated bar chart of integer counts above a horizontal axis with scale labels 0 to
 * 100. setData scales the entries against the largest one, rebuilds bar widths and colors, and
 * starts an animator whose fraction sets how tall onDraw paints each bar; onSizeChanged recomputes
 * widths for a new size. Bars run from red through yellow to dark green by position, each topped
 * by its count, and the shared labelPaint switches between bar colors and the text color while
 * drawing.
 */
package com.caltatro.passwordvault.feature.common.widget

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.core.content.ContextCompat
import androidx.core.graphics.withSave
import com.caltatro.passwordvault.R
import com.google.android.material.color.MaterialColors

class HistogramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * View size in pixels, assigned only in onSizeChanged; it stays zero until the first layout,
     * and onDraw draws nothing then.
     */
    private var width = 0f
    private var height = 0f
    private val density = resources.displayMetrics.density
    /**
     * Gap between bars, set by updateBarWidths; barWidth is always five gaps wide.
     */
    private var stepWidth = 0f
    private var barWidth = 0f
    private var barColors: List<Paint> = listOf()
    /**
     * Entries divided by the scale factor so the largest becomes 0.95; an empty list means no bars
     * are drawn.
     */
    private var values: List<Float> = listOf()
    /**
     * Unscaled entries for the bar labels; assigned together with values, so both have the same
     * size whenever values is non-empty.
     */
    private var rawValues: List<Int> = listOf()
    /**
     * Animator fraction multiplying every bar height, so bars grow up from the baseline while the
     * animation runs.
     */
    private var animationFraction = 0f
    private var animator: ValueAnimator? = null
    /**
     * Twice the height of a digit at the label text size; this strip below the axis holds the
     * scale labels, and the bars are shifted up by it.
     */
    private val labelHeight: Float
    private val redColor = ContextCompat.getColor(context, R.color.red)
    private val yellowColor = ContextCompat.getColor(context, R.color.yellow)
    private val darkGreenColor = ContextCompat.getColor(context, R.color.darkGreen)
    private val textColor = MaterialColors.getColor(context, R.attr.colorOnSurface, Color.BLACK)
    private val axisPaint = Paint().apply {
        isAntiAlias = true
        color = textColor
        strokeWidth = density
    }
    /**
     * Cancels any running animator first so only one writes animationFraction; each update redraws
     * the view.
     */
    private fun startAnimation() {
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(0f, 1f).also { valueAnimator ->
            valueAnimator.duration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
            valueAnimator.interpolator = OvershootInterpolator()
            valueAnimator.addUpdateListener { onAnimationUpdate(it) }
            valueAnimator.start()
        }
    }

    private val labelPaint: TextPaint = TextPaint().apply {
        isAntiAlias = true
        color = textColor
        textSize = density * 24f
        textAlign = Paint.Align.CENTER
    }

    private fun onAnimationUpdate(animator: ValueAnimator) {
        animationFraction = animator.animatedFraction
        invalidate()
    }

    // Ensures that the bars + padding have the same width as the axis width
    private fun updateBarWidths() {
        if (values.isNotEmpty()) {
            val numDivisions = values.size + 1 // includes starting and ending padding
            // With width 500 and 4 values there are 4 * 5 + 5 = 25 steps, so stepWidth is 20 and
            // barWidth 100, and 4 * 100 + 5 * 20 fills the 500.
            stepWidth = width / (1f * values.size + 4 * values.size + numDivisions)
            barWidth = stepWidth * 5
        }
    }

    // Colors are evaluated from worst (red) to best (green) in a linear gradient of "strength" colors
    private fun buildBarColors() {
        val evaluator = ArgbEvaluator()
        // At least one step, so a single value gets fraction 0 (red) rather than 0/0.
        val numSteps = (values.size - 1f).coerceAtLeast(1f)
        barColors = List(values.size) { step ->
            Paint().apply {
                isAntiAlias = true
                // With 5 values numSteps is 4: step 1 gives 0.25, halfway from red to yellow; step
                // 2 gives 0.5, full yellow; step 3 gives (0.75 - 0.5) * 2 = 0.5, halfway from
                // yellow to dark green.
                val fraction = (1f * step) / numSteps
                val firstHalf = fraction <= .5f
                val fractionOfColor = (if (firstHalf) fraction else (fraction - .5f)) * 2
                color = evaluator.evaluate(
                        fractionOfColor,
                        if (firstHalf) redColor else yellowColor,
                        if (firstHalf) yellowColor else darkGreenColor
                ) as Int
            }
        }
    }

    private fun drawBar(canvas: Canvas, entry: Int, maxYPos: Float, rawValue: Int) {
        // Each bar is at least one density unit tall, so zero or negative entries still show a
        // sliver.
        val barHeight = StrictMath.max(density, values[entry] * maxYPos)
        // With the canvas shifted up by labelHeight, this baseline lands one density unit above
        // the axis line at height - labelHeight.
        val startY = labelHeight + maxYPos
        val endY = (height - density) - (barHeight * animationFraction)
        canvas.drawRect(
                0f,
                startY,
                barWidth,
                endY,
                barColors[entry]
        )
        // Labels show at most three digits, so larger counts read 999; the label takes the bar's
        // color and its baseline sits one density unit above the bar's top.
        val formattedValue = rawValue.coerceAtMost(999).toString()
        labelPaint.color = barColors[entry].color
        canvas.drawText(
                formattedValue,
                barWidth / 2f,
                (height - (density * 2)) - (barHeight * animationFraction),
                labelPaint
        )
    }

    private fun drawBars(canvas: Canvas) {
        canvas.withSave {
            // Moves everything up by labelHeight to keep the strip under the axis free; withSave
            // undoes this and the per-bar translations afterwards.
            canvas.translate(0f, 0 - labelHeight)
            val maxYPos = (height - density) - labelHeight
            // Each pass moves right by one gap, draws the bar at x 0, then moves past it, so bar i
            // starts after i + 1 gaps and i bars.
            values.forEachIndexed { index, _ ->
                canvas.translate(stepWidth, 0f)
                drawBar(canvas, index, maxYPos, rawValues[index])
                canvas.translate(barWidth, 0f)
            }
        }
    }

    private fun drawAxisLines(canvas: Canvas) {
        canvas.drawLine(
                0f,
                0f,
                0f,
                height - labelHeight,
                axisPaint
        )
        canvas.drawLine(
                0f,
                height - labelHeight,
                width,
                height - labelHeight,
                axisPaint
        )
    }

    private fun drawScaleLabels(canvas: Canvas) {
        // Labels sit in the strip below the axis; 0 and 100 are centered under the first and last
        // bar slots, and the color is reset because drawBar left it at the last bar's color.
        val posY = height - ((labelHeight) / 3)
        labelPaint.color = textColor
        canvas.drawText("0", stepWidth + (barWidth / 2), posY, labelPaint)
        canvas.drawText("25", (width / 4) - stepWidth, posY, labelPaint)
        canvas.drawText("50", (width / 2), posY, labelPaint)
        canvas.drawText("75", ((width * 3) / 4) + stepWidth, posY, labelPaint)
        canvas.drawText("100", (width - stepWidth) - (barWidth / 2), posY, labelPaint)
    }

    private fun drawAxes(canvas: Canvas) {
        drawAxisLines(canvas)
        drawScaleLabels(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        // Skips drawing in the layout preview and before a size is known; the axes are drawn even
        // with no data.
        if (isInEditMode || width <= 0 || height <= 0) {
            return
        }
        if (values.isNotEmpty()) {
            drawBars(canvas)
        }
        drawAxes(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w.toFloat()
        height = h.toFloat()
        // Bar widths depend on the view width, so every resize recomputes them.
        updateBarWidths()
    }

    fun setData(data: List<Int>?) {
        // Null or empty data clears the bars and redraws without starting an animation.
        if (data.isNullOrEmpty()) {
            values = listOf()
            invalidate()
        } else {
            rawValues = data
            // Values are scaled against the largest entry, which then fills 95% of the bar height.
            val scaleFactor = (data.maxOrNull() ?: 0) / .95f
            // A largest entry of zero or less leaves no bars, avoiding a division by zero.
            if (scaleFactor > 0f) {
                // For data [10, 20] the scale factor is about 21.05, giving values 0.475 and 0.95.
                values = List(data.size) { entry ->
                    data[entry] / scaleFactor
                }
                startAnimation()
            } else {
                values = listOf()
                invalidate()
            }
            // Widths and colors depend only on how many values there are; with no values the color
            // list becomes empty.
            updateBarWidths()
            buildBarColors()
        }
    }

    /**
     * Must stay below labelPaint's declaration: initializers and init blocks run in source order,
     * so labelPaint is already built when this measures the digit.
     */
    init {
        labelHeight = Rect().run {
            labelPaint.getTextBounds("9", 0, 1, this)
            height() * 2f
        }
    }
}
