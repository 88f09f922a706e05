/*
 * Feeds one password row: bind adds it keyed by the password text, the toggle listener hands the
 * whole container to onToggle, and entryListener turns an entry click into onItemClick with the
 * entry's id and description.
 */
package app.epoxy.models

import android.view.View
import app.di.RepeatModel_
import com.airbnb.epoxy.EpoxyController
import com.caltatro.passwordvault.feature.common.viewmodel.EpoxyContainerModel

class RepeatModel(repeatContainer: RepeatContainer, private val onToggle: (RepeatContainer) -> Unit, private val onItemClick: (Int, String) -> Unit): EpoxyContainerModel<RepeatContainer>(repeatContainer) {

    val password = container.password
    /**
     * Read once at construction; showing a changed flag needs a new container and model.
     */
    val visible = container.visible
    val entries= container.entries

    override fun bind(controller: EpoxyController) {
        controller.add(
            RepeatModel_()
                .id(container.password)
                .viewModel(this)
                .onToggle(toggleClickListener)
        )
    }

    /**
     * Exposed for the row's entries; each click is unpacked into id and description.
     */
    val entryListener = object: EntryListener {
        override fun onEntryClick(entry: MinimalEntry) {
            onItemClick(entry.id, entry.description)
        }
    }

    private val toggleClickListener = View.OnClickListener(::onToggleClick)

    private fun onToggleClick(v: View) {
        onToggle(container)
    }

    interface EntryListener{
        fun onEntryClick(entry: MinimalEntry)
    }
}
