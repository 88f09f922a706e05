/*
 * Shows the PIN unlock screen and, when the view model reports biometric mode, a biometric prompt
 * whose success unlocks the vault through the same view model. The view model is bound into the
 * layout and registered as a lifecycle observer, so its onStart picks the mode and the authMode
 * observer opens the prompt. On Android Q and newer the window may draw outside its limits only
 * while this view exists.
 */
package com.caltatro.passwordvault.feature.pin

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.AuthenticationCallback
import androidx.biometric.BiometricPrompt.AuthenticationResult
import androidx.biometric.BiometricPrompt.PromptInfo
import androidx.fragment.app.viewModels
import com.caltatro.passwordvault.R
import com.caltatro.passwordvault.feature.pin.viewmodel.PinAuthMode
import com.caltatro.passwordvault.feature.pin.viewmodel.PinViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentPinBinding
import java.util.concurrent.Executor
import javax.inject.Inject
import app.navigation.Navigator
import app.ui.hideKeyboardFromFragment
import app.ui.showToast
import app.vault.SecurePreferences

/**
 * Obsługuje ekran wprowadzania kodu PIN do odblokowania bazy danych.
 */
@AndroidEntryPoint
class PinFragment : HiltPinFragment() {

    @Inject
    lateinit var securePreferences: SecurePreferences

    @Inject
    lateinit var navigator: Navigator

    private lateinit var binding: FragmentPinBinding
    private val viewModel by viewModels<PinViewModel>()

    /**
     * Main-thread handler that HandlerExecutor posts the biometric callbacks to.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created once per fragment instance and reused whenever the view is
        // recreated, such as on return from the back stack, so the same view tree is handed back.
        if (!::binding.isInitialized) {
            binding = FragmentPinBinding.inflate(inflater, container, false)
        }
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        // Removes the window flag set in onViewCreated so screens shown after this one lay out
        // normally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        super.onDestroyView()
    }

    override fun onPause() {
        hideKeyboardFromFragment(binding.pin)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
        binding.viewModel = viewModel
        // Registering here runs the view model's onStart on each fragment start, which re-checks
        // biometric availability and so can show the prompt again on each return.
        lifecycle.addObserver(viewModel)
        viewModel.authMode.observe(viewLifecycleOwner) { mode ->
            if (mode == PinAuthMode.BIOMETRIC) {
                showBiometricPrompt()
            }
        }
    }

    private fun showBiometricPrompt() {
        val promptInfo = PromptInfo.Builder()
            .setTitle(getString(R.string.pin_biometric_prompt_title))
            .setSubtitle(getString(R.string.pin_biometric_prompt_description))
            .setNegativeButtonText(getString(R.string.cancel))
            .build()
        val prompt = BiometricPrompt(this, HandlerExecutor(handler), object : AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                when (errorCode) {
                    // Cancellation by the user, the negative button or the system stays silent;
                    // any other error is shown with the text the prompt supplies.
                    BiometricPrompt.ERROR_USER_CANCELED,
                    BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                    BiometricPrompt.ERROR_CANCELED -> Unit
                    else -> {
                        context?.showToast(getString(R.string.pin_biometric_error, errString), Toast.LENGTH_LONG)
                    }
                }
            }

            override fun onAuthenticationFailed() {
            }

            override fun onAuthenticationSucceeded(result: AuthenticationResult) {
                // Unlocks only while the fragment is visible, so a success arriving after the
                // screen is hidden does not navigate away from it.
                if (isVisible) {
                    viewModel.unlockVault()
                }
            }
        })
        prompt.authenticate(promptInfo)
    }

    /** Runs the prompt's callbacks on the given handler. */
    class HandlerExecutor(private val handler: Handler) : Executor {
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
