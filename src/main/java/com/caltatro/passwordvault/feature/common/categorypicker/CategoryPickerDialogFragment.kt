package com.caltatro.passwordvault.feature.common.categorypicker

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.databinding.CategoryPickerBinding
import com.caltatro.passwordvault.R
import com.caltatro.passwordvault.feature.common.viewmodel.IntSignalViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the 20 category colours with a checkmark on the current one. A tap sends the picked
 * index through the shared IntSignalViewModel (-1 when the current one is tapped again) and
 * closes the dialog.
 */
@AndroidEntryPoint
class CategoryPickerDialogFragment : CategoryPickerDialogFragmentBase() {
    private val signalViewModel: IntSignalViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = CategoryPickerBinding.inflate(LayoutInflater.from(context), null, false)
        val current = CategoryPickerArgs.fromBundle(requireArguments()).id
        val colors = resources.getIntArray(R.array.category_colors)
        val buttons = with(binding) {
            listOf(
                color00, color01, color02, color03, color10, color11, color12, color13, color20, color21,
                color22, color23, color30, color31, color32, color33, color40, color41, color42, color43
            )
        }
        buttons.forEachIndexed { index, button ->
            button.setBackgroundColor(colors[index])
            button.setOnClickListener {
                signalViewModel.emitInt(if (index == current) -1 else index)
                dismiss()
            }
        }
        val picked = buttons.getOrNull(current)
        if (picked == null) {
            binding.checkmark.visibility = View.GONE
        } else {
            (binding.checkmark.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = picked.id
                endToEnd = picked.id
                topToTop = picked.id
                bottomToBottom = picked.id
            }
        }
        return MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .create()
    }
}
