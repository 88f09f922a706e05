/*
 * Contract for showing a user message given either as text or as a string resource id.
 */
package app.toast

interface MessageNotifier {
    fun showMessage(message: String, isShortMessage: Boolean = false)
    fun showMessageResource(messageId: Int, isShortMessage: Boolean = false)
}
