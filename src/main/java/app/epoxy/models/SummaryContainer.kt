/*
 * A label with a count, shown by SummaryModel as one row.
 */
package app.epoxy.models

import com.caltatro.passwordvault.feature.common.viewmodel.ModelItem

data class SummaryContainer(val label: String, val count: Int): ModelItem
