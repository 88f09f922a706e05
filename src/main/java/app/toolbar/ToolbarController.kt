/*
 * Lets callers set the text of the toolbar's title.
 */
package app.toolbar

interface ToolbarController {
    fun setToolbarTitle(title: String)
}
