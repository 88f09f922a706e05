/*
 * Keeps a seek bar, decrease and increase buttons and a value label in step: the buttons move
 * progress by one, and each change the seek bar reports refreshes the label and button states and
 * passes this view's id and the new progress to listener. The maximum and an optional title come
 * from XML attributes at construction.
 */
package com.caltatro.passwordvault.feature.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes
import app.databinding.RangeSelectorBinding
import app.ui.setOnProgressChanged
import com.caltatro.passwordvault.R

/**
 * Displays a seek bar and flanking buttons to increase / decrease the value.
 * The function of this View is to select values within a fixed range.
 */

class RangeSelectorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = RangeSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    var listener: OnRangeChangedListener? = null

    /**
     * Reading returns the seek bar progress; writing caps values above the seek bar maximum at
     * that maximum.
     */
    var value: Int
        get() = binding.seekbar.progress
        set(value) {
            binding.seekbar.progress = value.coerceAtMost(binding.seekbar.max)
        }

    init {
        context.withStyledAttributes(attrs, R.styleable.RangeSelectorView) {
            // Without a rangeMax attribute the maximum is 20; a missing label attribute reads as
            // resource id 0, leaving the layout's title text as it is.
            val max = getInt(R.styleable.RangeSelectorView_rangeMax, 20)
            val labelTextResId = getResourceId(R.styleable.RangeSelectorView_rangeLabel, 0)
            if (labelTextResId != 0) binding.titleText.setText(labelTextResId)
            binding.seekbar.max = max
            // Runs once here so the buttons and label match the initial progress before any change
            // arrives.
            updateState()
        }

        // Each button steps progress by one; updateState disables a button once progress reaches
        // its end of the range.
        binding.decreaseButton.setOnClickListener { binding.seekbar.progress = binding.seekbar.progress - 1 }
        binding.increaseButton.setOnClickListener { binding.seekbar.progress = binding.seekbar.progress + 1 }
        binding.seekbar.setOnProgressChanged { updateState(); listener?.onRangeChanged(id, it) }
    }

    private fun updateState() {
        // padStart(2) gives one-digit values a leading space so the label stays two characters
        // wide.
        var labelText = binding.seekbar.progress.toString()
        labelText = labelText.padStart(2)
        // Dims the button that cannot move further to 0.6 alpha; progress 0 is checked before max,
        // so with a maximum of 0 only the decrease button is dimmed.
        when (binding.seekbar.progress) {
            0 -> {
                binding.decreaseButton.isEnabled = false
                binding.decreaseButton.alpha = 0.6f
                binding.increaseButton.isEnabled = true
                binding.increaseButton.alpha = 1f
            }
            binding.seekbar.max -> {
                binding.decreaseButton.isEnabled = true
                binding.decreaseButton.alpha = 1f
                binding.increaseButton.isEnabled = false
                binding.increaseButton.alpha = 0.6f
            }
            else -> {
                binding.decreaseButton.isEnabled = true
                binding.decreaseButton.alpha = 1f
                binding.increaseButton.isEnabled = true
                binding.increaseButton.alpha = 1f
            }
        }
        // Enabled flags are reassigned from the progress itself, so they hold whichever branch of
        // the when ran.
        binding.decreaseButton.isEnabled = binding.seekbar.progress > 0
        binding.increaseButton.isEnabled = binding.seekbar.progress < binding.seekbar.max
        binding.valueText.text = labelText
    }

    /**
     * Receives the view's id and the new progress on each seek bar change.
     */
    fun interface OnRangeChangedListener {
        fun onRangeChanged(id: Int, value: Int)
    }
}
