/*
 * Extra field that always reports itself sensitive and tracks a strength score of its content,
 * recomputed with strengthScore on every assignment.
 */
package app.fields

import app.di.SensitiveExtraFieldEntryModel
import app.ui.strengthScore
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

class SensitiveExtraFieldModel(
    extraFieldContainer: ExtraFieldContainer,
    removeFieldListener: (Int) -> Unit
) : ExtraFieldModel(extraFieldContainer, removeFieldListener) {

    override val isSensitive: Boolean get() = true

    var strength: Int by Delegates.observable(
        initialValue = container.initialContent.toString().strengthScore(),
        onChange = { _, _, _ -> notifyPropertyChanged(5) })

    /**
     * Updates strength first, which fires notification 5, then fires 1 for the content itself.
     */
    override var content: CharSequence by Delegates.observable(
        initialValue = container.initialContent,
        onChange = { _, _, newValue ->
            strength = newValue.toString().strengthScore()
            notifyPropertyChanged(1)
        })

    override fun bind(controller: EpoxyController) {
        // Uses the entry model's id and viewModel setters rather than the ones the parent uses.
        controller.add(SensitiveExtraFieldEntryModel().id(container.id).viewModel(this))
    }
}
