package undo

import app.activity.ActivityRegistry
import app.undo.UndoAction
import app.undo.UndoHandler

/**
 * Shows the undo snackbar on the registered activity; nothing happens while none is attached.
 */
class UndoProviderImpl(private val activityRegistry: ActivityRegistry) : UndoProvider {
    /**
     * An activity that is not an UndoHandler ignores the call too, not only a missing one.
     */
    override fun show(action: UndoAction) {
        (activityRegistry.activity as? UndoHandler)?.showUndoSnackbar(action)
    }
}
