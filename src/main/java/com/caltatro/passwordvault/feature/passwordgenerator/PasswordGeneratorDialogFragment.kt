/*
 * Shows a dialog for generating a password, built from a data-binding layout inside a Material
 * alert dialog. onCreateDialog reads the navigation mode, binds the layout to a generator view
 * model owned by this fragment, and links that model to a signal view model scoped to the
 * activity. Pressing the positive button calls confirm() on the generator; the negative button
 * only dismisses.
 */
package com.caltatro.passwordvault.feature.passwordgenerator

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.databinding.GeneratePasswordFragmentBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.caltatro.passwordvault.R
import com.caltatro.passwordvault.feature.common.viewmodel.PasswordSignalViewModel
import com.caltatro.passwordvault.feature.passwordgenerator.viewmodel.PasswordGeneratorViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PasswordGeneratorDialogFragment : HiltPasswordGeneratorDialogFragment() {
    private val passwordGeneratorViewModel: PasswordGeneratorViewModel by viewModels()
    private val passwordSignalViewModel: PasswordSignalViewModel by activityViewModels()
    private lateinit var binding: GeneratePasswordFragmentBinding
    /**
     * Starts as STANDALONE, but onCreateDialog replaces it from the navigation arguments before it
     * is read.
     */
    private var mode: PasswordMode = PasswordMode.STANDALONE
    private val args: PasswordGeneratorDialogFragmentArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mode = args.mode
        // The parent is null because the dialog builder, not a container, hosts this view through
        // setView.
        binding = GeneratePasswordFragmentBinding.inflate(LayoutInflater.from(context), null, false)
        // Without a lifecycle owner, observable data in the layout would not refresh the bound
        // views.
        binding.lifecycleOwner = this
        binding.viewModel = passwordGeneratorViewModel
        // Links the generator to the activity-scoped model, which other fragments in the same
        // activity can share.
        passwordGeneratorViewModel.sharedViewModel = passwordSignalViewModel
        lifecycle.addObserver(passwordGeneratorViewModel)
        
        // STANDALONE labels the button with the platform's "Copy" string; every other mode gets
        // "Apply".
        val positiveButtonTextRes = if (mode == PasswordMode.STANDALONE) android.R.string.copy else R.string.apply

        return MaterialAlertDialogBuilder(binding.root.context)
            .setView(binding.root)
            .setPositiveButton(positiveButtonTextRes) { _, _ -> passwordGeneratorViewModel.confirm() }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
