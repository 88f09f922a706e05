/*
 * Turns each field model into one Epoxy row keyed by the field id. A single timestamp row follows
 * them only when a LastUpdatedModel is given.
 */
package com.caltatro.passwordvault.feature.display.viewmodel

import app.di.DisplayFieldEpoxyModel
import app.di.TimestampEpoxyModel
import com.airbnb.epoxy.Typed2EpoxyController

class DisplayController: Typed2EpoxyController<List<DisplayFieldModel>, LastUpdatedModel?>(){
    override fun buildModels(data: List<DisplayFieldModel>, lastUpdated: LastUpdatedModel?) {
        data.forEach { model ->
            DisplayFieldEpoxyModel()
                .withIds(model.id)
                .setViewModel(model)
                .addTo(this)
        }
        // A fixed id is enough because at most one timestamp row is built.
        if(lastUpdated!=null){
            TimestampEpoxyModel()
                .id("timestamp")
                .viewModel(lastUpdated)
                .addTo(this)
        }

    }
}
