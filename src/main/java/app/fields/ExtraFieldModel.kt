/*
 * Editable state of one extra field in an Epoxy list: content starts from the container's text,
 * bind adds one entry model keyed by the container id, and remove passes that id to the owner's
 * listener.
 */
package app.fields

import app.di.ExtraFieldEntryModel
import com.airbnb.epoxy.EpoxyController
import com.caltatro.passwordvault.feature.common.viewmodel.EpoxyContainerModel
import kotlin.properties.Delegates

open class ExtraFieldModel(
    extraFieldContainer: ExtraFieldContainer,
    private val removeFieldListener: (fieldId: Int) -> Unit
) : EpoxyContainerModel<ExtraFieldContainer>(extraFieldContainer) {

    val hint: CharSequence = container.hint
    private var sensitive = false

    /**
     * Every assignment calls notifyPropertyChanged(1).
     */
    open var content: CharSequence by Delegates.observable(initialValue = container.initialContent, onChange = { _, _, _ -> notifyPropertyChanged(1) })
    open val isSensitive: Boolean get() = sensitive

    override fun bind(controller: EpoxyController) {
        controller.add(ExtraFieldEntryModel().withIds(container.id).setViewModel(this))
    }

    fun remove() { removeFieldListener.invoke(container.id) }
}
