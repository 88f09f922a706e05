/*
 * show defaults to Snackbar.LENGTH_LONG with no action title or action; attach and detach take a
 * View.
 */
package snackbar

import android.view.View
import com.google.android.material.snackbar.Snackbar

interface SnackbarHost {
    fun show(
        message: CharSequence,
        duration: Int = Snackbar.LENGTH_LONG,
        actionTitle: CharSequence? = null,
        action: (() -> Unit)? = null,
    )
    fun attach(view: View)
    fun detach(view: View)
}
