/*
 * Declared as a fun interface, so a lambda can handle an editor action id.
 */
package app.ui.binding

fun interface EditorActionListener {
    fun onEditorAction(actionId: Int): Boolean
}
