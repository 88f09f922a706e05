/*
 * Helpers that write values straight into Android views: Epoxy controllers, heights, visibility,
 * password masking, category colors, list data and listeners. No function keeps state between
 * calls, and each acts on the view passed as its first argument. The two text binders share one
 * case-insensitive search that colors the first match of a query with color_secondary.
 */
@file:JvmName("BindingAdapters")

package app.ui.binding

import adapter.EntryAdapter
import android.text.SpannableString
import android.text.Spanned
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.DataEntryModel
import androidx.core.content.ContextCompat.getColor
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.caltatro.passwordvault.R
import com.caltatro.passwordvault.feature.common.widget.RangeSelectorView
import com.caltatro.passwordvault.repository.database.VaultEntry
import app.ui.hideKeyboard

fun bindController(
    epoxyRecyclerView: EpoxyRecyclerView,
    controller: EpoxyController?
) {
    // A null controller leaves the view's current controller in place.
    if (controller != null) {
        epoxyRecyclerView.setController(controller)
    }
}

fun setViewHeight(view: View, height: Int) {
    // The cast expects layout params to exist already; assigning them back through the setter
    // makes the view request layout again.
    view.layoutParams = (view.layoutParams as ViewGroup.LayoutParams).apply { this.height = height }
}

fun setPasswordVisible(textView: TextView, visible: Boolean) {
    // HideReturnsTransformationMethod shows the characters plainly, while
    // PasswordTransformationMethod masks them.
    textView.transformationMethod = if (visible) {
        HideReturnsTransformationMethod.getInstance()
    } else {
        PasswordTransformationMethod.getInstance()
    }
}

fun setVisible(view: View, on: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
    view.visibility = if (on) View.VISIBLE else View.GONE
}

fun setVisibleHidingKeyboard(view: View, on: Boolean) {
    // The keyboard is hidden from the root view on every call, whether the view is being shown or
    // hidden.
    view.rootView.hideKeyboard()
    view.visibility = if (on) View.VISIBLE else View.GONE
}

fun bindCategoryColor(view: View, dataEntry: VaultEntry) {
    view.visibility = View.VISIBLE
    val colors = view.resources.getIntArray(R.array.category_colors)
    // Category is an index into category_colors: category 2 takes the third color, and a negative
    // or too-large index falls back to 0, a fully transparent color.
    view.setBackgroundColor(colors.getOrNull(dataEntry.category) ?: 0)
}

fun submitList(view: RecyclerView, data: List<*>?) {
    // Null data, or an adapter that is not an EntryAdapter, leaves the list unchanged.
    data?.let {
        val adapter = view.adapter
        if (adapter is EntryAdapter) {
            adapter.submitList(data)
        }
    }
}

// Highlights the first occurrence of the query inside the description
fun bindHighlightedText(
    textView: TextView,
    description: String,
    query: String?
) {
    // A null or empty query shows the description with no span.
    if (query.isNullOrEmpty()) {
        textView.text = description
        return
    }

    // Both sides are lowercased so the match ignores case: description "My Bank" with query "bank"
    // gives index 3 and colors characters 3 to 7.
    val index = description.lowercase().indexOf(query.lowercase())
    if (index >= 0) {
        val spannable = SpannableString(description)
        val color = getColor(textView.context, R.color.color_secondary)
        // INCLUSIVE_EXCLUSIVE lets text inserted at the start of the match take the color, but not
        // text added at its end.
        spannable.setSpan(
            ForegroundColorSpan(color),
            index,
            index + query.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable
    } else {
        textView.text = description
    }
}

fun setEditorActionListener(textView: TextView, listener: EditorActionListener?) {
    if (listener == null) {
        // A null listener clears any listener set earlier.
        textView.setOnEditorActionListener(null)
    } else {
        // Only the action id reaches the listener, and its result decides whether the action
        // counts as handled.
        textView.setOnEditorActionListener { _, actionId, _ ->
            listener.onEditorAction(actionId)
        }
    }
}

fun setRangeValue(view: RangeSelectorView, value: Int) {
    view.value = value
}

fun setRangeListener(view: RangeSelectorView, listener: RangeSelectorView.OnRangeChangedListener?) {
    view.listener = listener
}

fun bindEntryText(
    textView: TextView,
    dataEntryModel: DataEntryModel
) {
    val entry = dataEntryModel.dataEntry
    val query = dataEntryModel.query

    // Shows the url, falling back to the username, and highlights the query in it
    val displayText = when {
        // A non-empty url wins even when a username is also set.
        entry.url.isNotEmpty() -> {
            textView.visibility = View.VISIBLE
            textView.text = entry.url
            entry.url
        }

        entry.username.isNotEmpty() -> {
            textView.visibility = View.VISIBLE
            textView.text = entry.username
            entry.username
        }

        else -> {
            // INVISIBLE, unlike GONE, keeps the row's space reserved when there is nothing to
            // show.
            textView.visibility = View.INVISIBLE
            null
        }
    }

    // With no display text this clears the view's text; with no query the plain text set above
    // stays.
    if (displayText == null || query.isEmpty()) {
        textView.text = displayText
        return
    }

    // Same search as bindHighlightedText: url "example.com" with query "AMP" matches at index 2
    // and colors characters 2 to 5.
    val index = displayText.lowercase().indexOf(query.lowercase())
    if (index >= 0) {
        val spannable = SpannableString(displayText)
        val color = getColor(textView.context, R.color.color_secondary)
        spannable.setSpan(
            ForegroundColorSpan(color),
            index,
            index + query.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        textView.text = spannable
    } else {
        textView.text = displayText
    }
}
