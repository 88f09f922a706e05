/*
 * Editable state of one standard field: the container's values are read once at construction,
 * content is the only mutable value, and bind adds one FieldEntryModel keyed by the container id.
 */
package app.fields

import android.text.InputType
import app.di.FieldEntryModel
import com.airbnb.epoxy.EpoxyController
import com.caltatro.passwordvault.feature.common.viewmodel.EpoxyContainerModel
import com.caltatro.passwordvault.feature.edit.viewmodel.TextCaseMode
import kotlin.properties.Delegates

class FieldModel(fieldContainer: FieldContainer) : EpoxyContainerModel<FieldContainer>(fieldContainer) {
    private val hint: CharSequence = container.hint
    /**
     * Maps the case mode to Android input type bits; each mode is the text class plus word
     * capitalisation, no suggestions, or the URI variation respectively.
     */
    private val inputFlags: Int = container.run {
        when (inputType) {
            TextCaseMode.CAP_WORDS -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            TextCaseMode.PLAIN -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            TextCaseMode.URL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
        }
    }

    /**
     * Each assignment calls notifyPropertyChanged(1), even when the new value equals the old one.
     */
    var content by Delegates.observable(
        initialValue = container.initialContent,
        onChange = { _, _, _ -> notifyPropertyChanged(1) })

    private val error: CharSequence? = container.error
    private val categoryColor: Int = container.categoryColor

    override fun bind(controller: EpoxyController) {
        controller.add(FieldEntryModel().withIds(container.id).setViewModel(this))
    }

    fun getInputFlags(): Int = inputFlags
    fun getError(): CharSequence? = error
    fun getHint(): CharSequence = hint
    fun getCategoryColor(): Int = categoryColor
}
