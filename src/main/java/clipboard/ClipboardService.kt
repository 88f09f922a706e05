/*
 * Copies labelled text to the clipboard and returns a Boolean result.
 */
package clipboard

interface ClipboardService {
    fun copyText(label: CharSequence, text: CharSequence): Boolean
}
