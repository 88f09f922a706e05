/*
 * Lets callers show or hide the floating action button.
 */
package app.fab

interface FabController {
    fun showFab()
    fun hideFab()
}
