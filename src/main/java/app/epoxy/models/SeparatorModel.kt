/*
 * Adds one separator row per bind, with an id built from the spacer's index, so distinct indices
 * give distinct ids; for example, index 3 gives "separator 3".
 */
package app.epoxy.models

import app.di.SeparatorModel_
import com.airbnb.epoxy.EpoxyController
import com.caltatro.passwordvault.feature.common.viewmodel.EpoxyContainerModel

class SeparatorModel(spacer: Spacer): EpoxyContainerModel<Spacer>(spacer) {

    val index = container.index

    override fun bind(controller: EpoxyController) {
        controller.add(
            SeparatorModel_()
                .withId("separator ${container.index}")
                .setViewModel(this)
        )
    }
}
