/*
 * Vertical layout whose inflated body shows the title argument parsed as HTML with tappable links,
 * while the header string goes to the title view as plain text.
 */
package app.view

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.LicenseViewBinding

class HtmlHeaderView
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    // Attaching to this layout makes the bound views its children.
    private val binding = LicenseViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
    }

    fun bindTitleAndHeader(title: String, header: String) {
        // The flags overload exists from Android N; older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.body.text = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            binding.body.text = Html.fromHtml(title)
        }

        // Lets link spans respond to taps.
        binding.body.movementMethod = LinkMovementMethod.getInstance()
        binding.title.text = header
    }
}
