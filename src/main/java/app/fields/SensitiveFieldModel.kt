/*
 * Editable state of one sensitive field: content starts from the container's text, every
 * assignment recomputes strength with strengthScore, and bind adds one SensitiveFieldEntryModel
 * keyed by the container id.
 */
package app.fields

import app.di.SensitiveFieldEntryModel
import app.ui.strengthScore
import com.airbnb.epoxy.EpoxyController
import com.caltatro.passwordvault.feature.common.viewmodel.EpoxyContainerModel
import kotlin.properties.Delegates

class SensitiveFieldModel(sensitiveFieldContainer: SensitiveFieldContainer) :
    EpoxyContainerModel<SensitiveFieldContainer>(sensitiveFieldContainer) {
    private val hint: CharSequence = container.hint

    /**
     * Starts from the score of the initial text, so it holds a value before any edit; changes fire
     * notifyPropertyChanged(5).
     */
    var strength: Int by Delegates.observable(
        initialValue = container.initialContent.toString().strengthScore(),
        onChange = { _, _, _ -> notifyPropertyChanged(5) })

    var content: CharSequence by Delegates.observable(
        initialValue = container.initialContent,
        onChange = { _, _, newValue ->
            strength = newValue.toString().strengthScore()
            notifyPropertyChanged(1)
        })

    override fun bind(controller: EpoxyController) {
        controller.add(SensitiveFieldEntryModel().ids(container.id).viewModel(this))
    }

    fun getHint(): CharSequence = hint
}
