/*
 * Context helpers that load colors and drawables through ContextCompat and show toasts.
 * getDrawableCompat turns a null drawable into a RuntimeException, so callers get a non-null type.
 */
package app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

fun Context.getColorCompat(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)

fun Context.getDrawableCompat(@DrawableRes resId: Int): Drawable =
    ContextCompat.getDrawable(this, resId) ?: throw RuntimeException("Nullable drawable")

/**
 * Defaults to a short toast, unlike showToast, which needs an explicit length.
 */
fun Context.showToastResource(@StringRes resId: Int, length: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, resId, length).show()
}

fun Context.showToast(message: String, length: Int) {
    Toast.makeText(this, message, length).show()
}
