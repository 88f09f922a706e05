/*
 * Adds one empty-state row to an EpoxyController on each bind under the fixed id "no data";
 * nothing from the container is read.
 */
package app.epoxy.models

import app.di.EmptyStateModel_
import com.airbnb.epoxy.EpoxyController
import com.caltatro.passwordvault.feature.common.viewmodel.EpoxyContainerModel

class EmptyStateModel(item: EmptyContainer): EpoxyContainerModel<EmptyContainer>(item) {
    override fun bind(controller: EpoxyController) {
        controller.add(
            EmptyStateModel_()
                .id("no data")
        )
    }
}
