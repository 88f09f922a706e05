/*
 * Copies plain text to the system clipboard under a label and returns false, without copying, when
 * the context yields no clipboard service.
 */
package clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.ContextCompat

class ClipboardWriter(private val context: Context) : ClipboardService {
    override fun copyText(label: CharSequence, text: CharSequence): Boolean {
        val clipboardManager = ContextCompat.getSystemService(context, ClipboardManager::class.java)
            ?: return false
        clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text))
        return true
    }
}
