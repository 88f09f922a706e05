/*
 * Adds one divider row to an EpoxyController on each bind under the fixed id "divider"; the
 * container's contents are never read.
 */
package app.epoxy.models

import app.di.DividerModel_
import com.airbnb.epoxy.EpoxyController
import com.caltatro.passwordvault.feature.common.viewmodel.EpoxyContainerModel

class DividerModel(item: DividerContainer): EpoxyContainerModel<DividerContainer>(item) {
    override fun bind(controller: EpoxyController) {
        controller.add(DividerModel_().id("divider"))
    }
}
