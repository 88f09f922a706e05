/*
 * Shows the onboarding screen by binding one layout to an OnboardingViewModel, which also observes
 * the fragment's lifecycle. On Android Q and later, the window may draw past its normal limits
 * from onViewCreated until onDestroy. The keyboard is hidden whenever the view is torn down.
 */
package com.caltatro.passwordvault.feature.onboarding

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import app.databinding.FragmentOnboardingBinding
import app.ui.hideKeyboard

/**
 * UI Controller for the Onboarding screen
 *
 */
class OnboardingFragment : HiltOnboardingFragment() {

    private val viewModel: OnboardingViewModel by viewModels()
    private lateinit var binding: FragmentOnboardingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated once and reused when the view is recreated, so its lifecycle
        // owner and view model stay the same.
        if (!this::binding.isInitialized) {
            binding = FragmentOnboardingBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = this@OnboardingFragment
                viewModel = this@OnboardingFragment.viewModel
            }
        }
        lifecycle.addObserver(viewModel)
        return binding.root
    }

    override fun onDestroy() {
        // Clears the flag set in onViewCreated under the same version check, so later screens in
        // the activity do not keep that layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity?.let { it.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) }
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        binding.root.hideKeyboard()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity?.let {
                it.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
            }
        }
    }
}
