/*
 * Shows snackbars on the last attached view and drops messages while none is attached. An action
 * button is added only when both a title and an action are given.
 */
package snackbar

import android.view.View
import com.google.android.material.snackbar.Snackbar

class SnackbarPresenter : SnackbarHost {
    private var anchorView: View? = null

    override fun show(
        message: CharSequence,
        duration: Int,
        actionTitle: CharSequence?,
        action: (() -> Unit)?,
    ) {
        anchorView?.let { view ->
            val snackbar = Snackbar.make(view, message, duration)
            if (actionTitle != null && action != null) {
                snackbar.setAction(actionTitle) { action.invoke() }
            }
            snackbar.show()
        }
    }

    override fun attach(view: View) {
        anchorView = view
    }

    override fun detach(view: View) {
        // A stale detach arriving after a newer attach leaves the newer view in place.
        if (anchorView === view) {
            anchorView = null
        }
    }
}
