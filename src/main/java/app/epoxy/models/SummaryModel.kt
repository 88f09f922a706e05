/*
 * Adds one summary row keyed by its label, passing itself as view model and exposing both
 * countText and label as strings.
 */
package app.epoxy.models

import app.di.SummaryModel_
import com.airbnb.epoxy.EpoxyController
import com.caltatro.passwordvault.feature.common.viewmodel.EpoxyContainerModel

class SummaryModel(summaryContainer: SummaryContainer): EpoxyContainerModel<SummaryContainer>(summaryContainer) {

    /**
     * The count as plain text; for example, 7 becomes "7".
     */
    val countText =  "${container.count}"
    val label = container.label

    override fun bind(controller: EpoxyController) {
        controller.add(
            SummaryModel_()
                .id(container.label)
                .viewModel(this)
        )
    }
}
