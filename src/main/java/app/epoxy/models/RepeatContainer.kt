/*
 * Holds a password, the entries listed under it and a visibility flag.
 */
package app.epoxy.models

import com.caltatro.passwordvault.feature.common.viewmodel.ModelItem

data class RepeatContainer(val password: String, val entries: List<MinimalEntry>, val visible: Boolean): ModelItem
