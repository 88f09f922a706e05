/*
 * Reads the container's timestamp as epoch milliseconds and formats it as a medium date with a
 * short time in the default locale. The result is inserted into the last_updated_on string once,
 * when the model is constructed.
 */
package com.caltatro.passwordvault.feature.display.viewmodel

import com.airbnb.epoxy.EpoxyController
import com.caltatro.passwordvault.R
import com.caltatro.passwordvault.feature.common.viewmodel.EpoxyContainerModel
import lookup.StringLookup
import java.text.DateFormat
import java.util.Date

class LastUpdatedModel(updatedContainer: UpdatedContainer, stringLookup: StringLookup): EpoxyContainerModel<UpdatedContainer>(updatedContainer){

    val lastUpdatedText:CharSequence = stringLookup.getString(R.string.last_updated_on, DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
        DateFormat.SHORT).format(Date(updatedContainer.timestamp)))

    override fun bind(controller: EpoxyController) = Unit
}
