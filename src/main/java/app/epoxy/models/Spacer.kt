/*
 * List item for a spacer; its index keeps otherwise identical spacers unequal.
 */
package app.epoxy.models

import com.caltatro.passwordvault.feature.common.viewmodel.ModelItem

data class Spacer(val index: Int): ModelItem
