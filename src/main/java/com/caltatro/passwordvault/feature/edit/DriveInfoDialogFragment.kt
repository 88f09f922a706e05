/*
 * Shows a dialog with the linked Google account's email, its avatar and the time of the last sync,
 * and lets the user unlink Drive. onCreateDialog inflates the binding first, then fills the
 * account, button and sync views. The avatar comes from the bitmap cache if present; otherwise it
 * is downloaded on the IO dispatcher, cached under its photo URL string and drawn rounded.
 * Whenever there is no account, no photo URL or no downloadable image, the default icon is tinted
 * to contrast with the theme instead.
 */
package com.caltatro.passwordvault.feature.edit

import android.app.Dialog
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.lifecycle.lifecycleScope
import app.databinding.DriveAboutBinding
import app.vault.SecurePreferences
import app.vault.VaultCache
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.caltatro.passwordvault.R
import dagger.hilt.android.AndroidEntryPoint
import dispatchers.DispatcherProvider
import drive.DriveController
import java.io.IOException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class DriveInfoDialogFragment : HiltDriveInfoDialogFragment() {

    private lateinit var binding: DriveAboutBinding

    @Inject
    lateinit var securePreferences: SecurePreferences

    @Inject
    lateinit var bitmapCache: VaultCache

    @Inject
    lateinit var driveController: DriveController

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    // MODE_NIGHT_YES means the dark theme is active; any mode but MODE_NIGHT_NO can follow the
    // system, whose night bit the configuration carries.
    private val isDarkTheme
        get() = AppCompatDelegate.getDefaultNightMode().let {
            it == AppCompatDelegate.MODE_NIGHT_YES || it != AppCompatDelegate.MODE_NIGHT_NO &&
                (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        }

    /**
     * White on the dark theme and black on the light one, so the fallback icon stays visible when
     * no avatar is drawn.
     */
    private fun applyIconTint() {
        val color = if (isDarkTheme) Color.WHITE else Color.BLACK

        binding.iconImage.imageTintList = ColorStateList.valueOf(color)
    }

    /**
     * Blocking network read, so loadAvatar runs it on the IO dispatcher; an IOException yields
     * null, and decodeStream may also yield null.
     */
    private fun downloadBitmap(url: String): Bitmap? = try {
        var targetUrl = url
        // Drops any existing size query and asks for the avatar dimension instead, e.g.
        // "photo?sz=50" with a 96 px dimension becomes "photo?sz=96"; an index of 0 or -1 leaves
        // the URL as is.
        val queryIndex = url.indexOf("?sz=")
        if (queryIndex > 0) {
            targetUrl = url.substring(0, queryIndex)
        }

        targetUrl = targetUrl + "?sz=${resources.getDimensionPixelSize(R.dimen.avatar_dimension)}"
        URL(targetUrl).openConnection().getInputStream().use { input ->
            BitmapFactory.decodeStream(input)
        }
    } catch (e: IOException) {
        null
    }

    private fun createRoundedDrawable(bitmap: Bitmap): RoundedBitmapDrawable =
        RoundedBitmapDrawableFactory.create(resources, bitmap).apply {
            // Half the shorter side, so a 96x80 bitmap gets a 40 px radius and a square one
            // becomes a circle.
            cornerRadius = bitmap.width.coerceAtMost(bitmap.height) / 2f
        }

    private suspend fun loadAvatar(uri: Uri?) {
        if (uri == null) {
            applyIconTint()
            return
        }
        val bitmap = withContext(dispatcherProvider.io) {
            downloadBitmap(uri.toString())
        }

        // Check if this fragment is still added... its context
        // won't be guaranteed.
        if (isAdded) {
            if (null != bitmap) {
                // Keyed by the same URI string showAvatar looks up, so reopening the dialog skips
                // the download.
                bitmapCache.putBitmap(uri.toString(), bitmap)
                binding.iconImage.setImageDrawable(createRoundedDrawable(bitmap))
            } else {
                applyIconTint()
            }
        }
    }

    private fun showAccount() {
        // With no signed-in account, the subtitle keeps its layout text and only the icon is
        // tinted.
        GoogleSignIn.getLastSignedInAccount(context)?.let {
            binding.subtitleText.text = it.email
            showAvatar(it)
        } ?: applyIconTint()
    }

    private fun setupDismissListener() {
        binding.actionButton.setOnClickListener {
            // Unlinks Drive before closing the dialog.
            driveController.unlink()
            dismiss()
        }
    }

    private fun showAvatar(account: GoogleSignInAccount) {
        // Dont try to download the same photo over and over.
        val bitmap: Bitmap? = bitmapCache.getBitmap(account.photoUrl.toString())
        // Cache miss: the download runs in a coroutine tied to the fragment's lifecycle.
        if (bitmap == null) {
            lifecycleScope.launch {
                loadAvatar(account.photoUrl)
            }
        } else {
            binding.iconImage.setImageDrawable(createRoundedDrawable(bitmap))
        }
    }

    private fun showLastSync() {
        val lastSync = securePreferences.lastSync
        // A value of 0 or less means no sync has happened, shown with the "never" string.
        val time = if (lastSync > 0) {
            val sdf = SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.getDefault())
            sdf.format(lastSync)
        } else {
            getString(R.string.never)
        }
        binding.titleText.text = getString(R.string.last_sync, time)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Built before the views are filled, since showAccount, setupDismissListener and
        // showLastSync all read it.
        binding =
            DriveAboutBinding.inflate(LayoutInflater.from(context), null, false)

        showAccount()
        setupDismissListener()
        showLastSync()

        return MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.account_info)
            .setView(binding.root)
            .setPositiveButton(R.string.ok, null)
            .create()
    }
}
