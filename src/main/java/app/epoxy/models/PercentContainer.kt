/*
 * Data for one percent row: id, whole-number percent and label text.
 */
package app.epoxy.models

import com.caltatro.passwordvault.feature.common.viewmodel.ModelItem

data class PercentContainer(val id: Int, val percent: Int, val label: String): ModelItem
