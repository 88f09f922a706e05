/*
 * Holds the bar values for a histogram row; the list may be null.
 */
package app.epoxy.models

import com.caltatro.passwordvault.feature.common.viewmodel.ModelItem

data class HistogramContainer(val histogram: List<Int>?): ModelItem
