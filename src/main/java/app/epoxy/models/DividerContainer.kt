/*
 * List item type for a divider row; it carries no data.
 */
package app.epoxy.models

import com.caltatro.passwordvault.feature.common.viewmodel.ModelItem

class DividerContainer: ModelItem
