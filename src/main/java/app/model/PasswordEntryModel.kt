/*
 * Models a labelled secret whose icon follows the visible flag; toggle and copy pass this model to
 * listeners assigned later.
 */
package app.model

import androidx.annotation.DrawableRes
import com.caltatro.passwordvault.R

data class PasswordEntryModel(
    val id: Long,
    val label: CharSequence,
    val content: CharSequence,
    val visible: Boolean
) {
    lateinit var toggleListener: (data: PasswordEntryModel) -> Unit
    lateinit var copyListener: (data: PasswordEntryModel) -> Unit

    /**
     * Fixed at construction, so switching icons needs a copy with visible flipped.
     */
    @DrawableRes
    val iconRes: Int = when (visible) {
        true -> R.drawable.ic_visibility_white_16dp
        false -> R.drawable.ic_visibility_off_white_16dp
    }

    fun onToggle() {
        toggleListener(this)
    }

    fun onCopy() {
        copyListener(this)
    }
}
