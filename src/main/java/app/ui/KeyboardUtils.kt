/*
 * View and Fragment helpers that hide or toggle the soft keyboard through InputMethodManager, plus
 * a lambda adapter for SeekBar progress. Each keyboard call is skipped silently when the service,
 * or the fragment's activity, is unavailable.
 */
package app.ui

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun View.hideKeyboard() {
    ContextCompat.getSystemService(context, InputMethodManager::class.java)
        ?.hideSoftInputFromWindow(windowToken, 0)
}

fun Fragment.hideKeyboardFromFragment(view: View) {
    activity?.let { ContextCompat.getSystemService(it, InputMethodManager::class.java) }
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun SeekBar.setOnProgressChanged(callback: (Int) -> Unit) =
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        // Fires on every change, whether made by the user or by code, because fromUser is ignored.
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            callback(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    })

fun View.toggleKeyboard() {
    ContextCompat.getSystemService(context, InputMethodManager::class.java)
        ?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
}
