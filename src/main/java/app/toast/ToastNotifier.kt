/*
 * Shows messages as toasts from the given context. The flag is inverted, so the default false
 * gives a long toast, and resource ids are turned into text before display.
 */
package app.toast

import android.content.Context
import android.widget.Toast
import app.ui.showToast

/**
 * Toast-backed implementation of [MessageNotifier].
 */
class ToastNotifier(private val notificationContext: Context) : MessageNotifier {

    override fun showMessage(message: String, isShortMessage: Boolean) {
        notificationContext.showToast(message, if (!isShortMessage) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
    }

    override fun showMessageResource(messageId: Int, isShortMessage: Boolean) {
        showMessage(notificationContext.getString(messageId), isShortMessage)
    }
}
