package app.toast

interface MessageNotifier {
    fun showMessage(message: String, isShortMessage: Boolean)
    fun showMessageResource(messageId: Int, isShortMessage: Boolean)
}
