/*
 * Exposes a HistogramContainer's list to one histogram row, which bind adds under a fixed id with
 * this model as its view model.
 */
package app.epoxy.models

import app.di.HistogramModel_
import com.airbnb.epoxy.EpoxyController
import com.caltatro.passwordvault.feature.common.viewmodel.EpoxyContainerModel

class HistogramModel(histogramContainer: HistogramContainer): EpoxyContainerModel<HistogramContainer>(histogramContainer) {

    /**
     * Nullable, copied from the container when the model is built.
     */
    val histogram = container.histogram

    override fun bind(controller: EpoxyController) {
        controller.add(
            HistogramModel_()
                .id("histogram")
                .viewModel(this)
        )
    }
}
