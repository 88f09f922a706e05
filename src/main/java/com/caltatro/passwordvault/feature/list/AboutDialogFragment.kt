package com.caltatro.passwordvault.feature.list

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.caltatro.passwordvault.BuildConfig
import com.caltatro.passwordvault.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AboutFragmentBinding
import javax.inject.Inject
import app.navigation.Navigator

/**
 * Displays information about the application such as its name and version.
 */
@AndroidEntryPoint
class AboutDialogFragment : HiltAboutDialogFragment() {
    @Inject
    lateinit var navigator: Navigator

    private lateinit var binding: AboutFragmentBinding

    /**
     * Sends an email intent to open with a mail provider on the device. Puts the app's
     *     version name in the subject of the email.
     */
    private fun launchFeedback() {
        // ACTION_SENDTO with a mailto URI limits the chooser to email apps.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"))
        // The subject is filled with the version name, so each report shows which build it came
        // from.
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_on,
                BuildConfig.VERSION_NAME))
        startActivity(intent)
    }

    /**
     * Launches Google Play Store app to display an applist associated with the publisher.
     */
    private fun launchMarket() {
        val intent = Intent(Intent.ACTION_VIEW)
        // FLAG_ACTIVITY_NEW_DOCUMENT opens the store listing as its own task in recents instead of
        // inside this app's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        intent.data = Uri.parse(
                "market://search?q=pub:\"Example Publisher\"")
        // Starting the intent only when some activity resolves it avoids ActivityNotFoundException
        // on devices without a store app.
        if (intent.resolveActivity(binding.root.context.packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Dismisses the dialog, then hands over to the navigator.
     */
    private fun dismissThenNavigate() {
        // Dismissing before navigating means the dialog is not left on screen over the next
        // destination. Popping it through the navigator dismisses it without its later stop popping
        // the licences instead.
        navigator.popBackStack()
        navigator.showLicenses()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passing a null parent is needed because the dialog attaches the view itself through
        // setView.
        binding = AboutFragmentBinding.inflate(LayoutInflater.from(context), null, false)

        binding.aboutText.setOnClickListener { dismissThenNavigate() }

        return MaterialAlertDialogBuilder(requireContext())
                .setTitle(
                        getString(R.string.about_title, BuildConfig.VERSION_NAME,
                                BuildConfig.VERSION_CODE)
                )
                .setView(binding.root)
                .setPositiveButton(R.string.ok, null)
                .setNeutralButton(getString(R.string.apps)) { _, _ -> launchMarket() }
                .setNegativeButton(R.string.alert_dialog_feedback) { _, _ ->
                    launchFeedback() }
                .create()
    }
}
