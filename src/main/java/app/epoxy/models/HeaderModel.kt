/*
 * Adds one header row per bind, passing itself as the row's view model.
 */
package app.epoxy.models

import app.di.HeaderModel_
import com.airbnb.epoxy.EpoxyController
import com.caltatro.passwordvault.feature.common.viewmodel.EpoxyContainerModel

class HeaderModel(headerContainer: HeaderContainer): EpoxyContainerModel<HeaderContainer>(headerContainer) {

    val text = container.text

    override fun bind(controller: EpoxyController) {
        // The header text doubles as the row id.
        controller.add(HeaderModel_().id(container.text).viewModel(this))
    }
}
