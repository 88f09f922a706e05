/*
 * Builds the dialog with a null OK listener, then swaps in its own click handler once the dialog
 * is shown. The swap is needed because the button exists only after show, and a builder listener
 * always closes the dialog. The dialog is dismissed only when the current PIN matches.
 */
package common

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import app.databinding.PreferencePinBinding
import app.ui.stretchHash
import app.vault.SecurePreferences
import com.caltatro.passwordvault.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Changes the PIN: the current PIN must match the stored hash, else its field shows an error and
 * the dialog stays open; then the new PIN's hash is stored.
 */
@AndroidEntryPoint
class ChangePinDialog : HiltChangePinDialog() {

    @Inject
    lateinit var securePreferences: SecurePreferences

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = PreferencePinBinding.inflate(LayoutInflater.from(context), null, false)
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                // Compares hash to hash; null text gives null, which never equals the stored
                // string.
                if (binding.pinInput.text?.toString()?.stretchHash() == securePreferences.pin) {
                    securePreferences.pin = binding.newPinInput.text?.toString()?.stretchHash() ?: ""
                    dismiss()
                } else {
                    binding.currentPinLayout.error = getString(R.string.incorrect_pin)
                }
            }
        }
        return dialog
    }

    companion object {
        fun newInstance() = ChangePinDialog()
    }
}
