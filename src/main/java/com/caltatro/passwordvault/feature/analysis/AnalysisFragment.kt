/*
 * Inflates the layout and gives the binding the view's lifecycle, so its LiveData bindings update
 * and stop with the view. The view model is registered on the fragment's own lifecycle.
 */
package com.caltatro.passwordvault.feature.analysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.AnalysisFragmentBinding
import com.caltatro.passwordvault.feature.analysis.viewmodel.AnalysisViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The strength analysis: its view model loads on start and feeds the list's controller.
 */
@AndroidEntryPoint
class AnalysisFragment : AnalysisFragmentBase() {
    private val viewModel: AnalysisViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = AnalysisFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // When the view is recreated, the lifecycle registry ignores adding the same observer
        // again.
        lifecycle.addObserver(viewModel)
        return binding.root
    }
}
