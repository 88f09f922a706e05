/*
 * Shows or hides the floating action button; FabControllerImpl implements it.
 */
package fab

interface FabController {
    fun show()
    fun hide()
}
