package fab

import app.activity.ActivityRegistry

/**
 * Shows and hides the registered activity's FAB; nothing happens while none is attached.
 */
class FabControllerImpl(private val activityRegistry: ActivityRegistry) : FabController {
    /**
     * app.fab.FabController is written in full because FabController alone means this package's
     * interface. An activity of another type is ignored.
     */
    override fun show() {
        (activityRegistry.activity as? app.fab.FabController)?.showFab()
    }

    override fun hide() {
        (activityRegistry.activity as? app.fab.FabController)?.hideFab()
    }
}
