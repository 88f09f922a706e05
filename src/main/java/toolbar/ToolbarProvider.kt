/*
 * Sets the toolbar title; ToolbarProviderImpl forwards it to the registered activity.
 */
package toolbar

interface ToolbarProvider {
    fun setTitle(title: String)
}
