package toolbar

import app.activity.ActivityRegistry
import app.toolbar.ToolbarController

/**
 * Sets the title on the registered activity's toolbar; nothing happens while none is attached.
 */
class ToolbarProviderImpl(private val activityRegistry: ActivityRegistry) : ToolbarProvider {
    /**
     * An activity that is not a ToolbarController drops the title too, not only a missing one.
     */
    override fun setTitle(title: String) {
        (activityRegistry.activity as? ToolbarController)?.setToolbarTitle(title)
    }
}
