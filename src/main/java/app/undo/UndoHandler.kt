/*
 * Shows an undo snackbar for the given UndoAction.
 */
package app.undo

interface UndoHandler {
    fun showUndoSnackbar(undo: UndoAction)
}
