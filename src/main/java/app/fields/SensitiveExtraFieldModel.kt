package app.fields

import app.di.SensitiveExtraFieldEpoxyModel_
import app.ui.strengthScore
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

/**
 * Recomputes strength whenever content changes.
 */
class SensitiveExtraFieldModel(
    extraFieldContainer: ExtraFieldContainer,
    removeFieldListener: (Int) -> Unit
) : ExtraFieldModel(extraFieldContainer, removeFieldListener) {

    override val isSensitive: Boolean get() = true

    /**
     * Strength changes notify payload 5, kept apart from content payload 1.
     */
    var strength: Int by Delegates.observable(
        initialValue = strengthScore(container.initialContent.toString()),
        onChange = { _, _, _ -> notifyModelChanged(5) })

    /**
     * Overrides the parent delegate; setting content recomputes strength, which notifies 5, then
     * notifies 1.
     */
    override var content: CharSequence by Delegates.observable(
        initialValue = container.initialContent,
        onChange = { _, _, newValue ->
            strength = strengthScore(newValue.toString())
            notifyModelChanged(1)
        })

    override fun bind(controller: EpoxyController) {
        controller.add(SensitiveExtraFieldEpoxyModel_().id(container.id).sensitiveExtraField(this))
    }
}
