/*
 * List item that holds header text; equality compares that text.
 */
package app.epoxy.models

import com.caltatro.passwordvault.feature.common.viewmodel.ModelItem

data class HeaderContainer(val text: String): ModelItem
