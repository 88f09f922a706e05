/*
 * Formats a PercentContainer for one clickable row and forwards each click to the supplied
 * callback with the whole container; the label is the row id.
 */
package app.epoxy.models

import android.view.View
import app.di.PercentModel_
import com.airbnb.epoxy.EpoxyController
import com.caltatro.passwordvault.feature.common.viewmodel.EpoxyContainerModel

class PercentModel(percentContainer: PercentContainer, private val onItemClick: (PercentContainer) -> Unit): EpoxyContainerModel<PercentContainer>(percentContainer) {

    /**
     * For example, percent 42 gives "42%".
     */
    val percentText = "${container.percent}%"
    val label = container.label

    override fun bind(controller: EpoxyController) {
        controller.add(
            PercentModel_()
                .id(container.label)
                .viewModel(this)
                .onClick(clickListener)
        )
    }

    /**
     * Built once when the model is constructed, so every bind passes the same listener; the
     * clicked view is ignored.
     */
    private val clickListener = View.OnClickListener(::handleClick)

    private fun handleClick(v: View) {
        onItemClick(container)
    }
}
