/*
 * Colours each button from category_colors by its position in the id list, and centres the
 * checkmark on the current one by constraining all four of its edges to that button. Positions run
 * row by row, so color_02 is index 2 and color_10 is index 4. The choice goes out through the
 * activity-scoped signal, so the screen that opened the dialog can read it.
 */
package com.caltatro.passwordvault.feature.common.categorypicker

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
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
        // A missing "id" reads as -1, meaning none is picked; requireArguments throws when no
        // arguments were set.
        val current = CategoryPickerArgs.fromBundle(requireArguments()).id
        val colors = resources.getIntArray(R.array.category_colors)
        val buttons = listOf(
            R.id.color_00, R.id.color_01, R.id.color_02, R.id.color_03, R.id.color_10,
            R.id.color_11, R.id.color_12, R.id.color_13, R.id.color_20, R.id.color_21,
            R.id.color_22, R.id.color_23, R.id.color_30, R.id.color_31, R.id.color_32,
            R.id.color_33, R.id.color_40, R.id.color_41, R.id.color_42, R.id.color_43
        ).map { binding.rootLayout.findViewById<ImageButton>(it)!! }
        buttons.forEachIndexed { index, button ->
            button.setBackgroundColor(colors[index])
            button.setOnClickListener {
                // With current 2, tapping index 2 sends -1 and tapping index 5 sends 5.
                signalViewModel.emitInt(if (index == current) -1 else index)
                dismiss()
            }
        }
        // -1, or any id past the last button, gives null and hides the checkmark.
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
