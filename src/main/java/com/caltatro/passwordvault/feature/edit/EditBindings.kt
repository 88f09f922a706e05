/*
 * When a layout binds isMonospaceFont, the TextView's typeface is loaded from one of two bundled
 * font resources; when it binds errorText, the value is set as the TextInputLayout's error, so
 * null clears it.
 */
package com.caltatro.passwordvault.feature.edit

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputLayout
import com.caltatro.passwordvault.R

/**
 * Binding adapters for the entry edit layout: font selection and error text.
 */
@BindingAdapter("isMonospaceFont")
fun TextView.applyFont(isMonospace: Boolean) {
    typeface = when (isMonospace) {
        true -> ResourcesCompat.getFont(context, R.font.share_tech_mono)
        false -> ResourcesCompat.getFont(context, R.font.rubik)
    }
}

@BindingAdapter("errorText")
fun TextInputLayout.showError(text: CharSequence?) {
    error = text
}
