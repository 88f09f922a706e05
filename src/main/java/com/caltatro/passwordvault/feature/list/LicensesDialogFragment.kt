/*
 * Builds the dialog from FragmentLicensesBinding, adding one HtmlHeaderView per entry of
 * LicenseRegistry.getLicenses() in that order, each bound with its title and header resource
 * strings.
 */
package com.caltatro.passwordvault.feature.list

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.databinding.FragmentLicensesBinding
import app.view.HtmlHeaderView
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Lists the licences of the libraries the app uses, one header and text each.
 */
class LicensesDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = FragmentLicensesBinding.inflate(LayoutInflater.from(context), null, false)
        val container: LinearLayout = binding.container
        for (license in LicenseRegistry.getLicenses()) {
            container.addView(HtmlHeaderView(requireContext()).apply {
                bindTitleAndHeader(getString(license.titleRes), getString(license.headerRes))
            })
        }
        // OK has a null listener, yet alert dialog buttons dismiss by default, so it still closes
        // the dialog.
        return MaterialAlertDialogBuilder(requireContext())
            .setView(binding.getRoot())
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
