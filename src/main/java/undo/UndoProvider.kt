/*
 * Shows an undo offer for an UndoAction; UndoProviderImpl forwards it to the activity.
 */
package undo

import app.undo.UndoAction

interface UndoProvider {
    fun show(action: UndoAction)
}
