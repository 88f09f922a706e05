/*
 * Wraps a value so that only the first call to handle runs its block.
 */
package app.ui.binding

class ConsumableValue<T>(
    private val value: T
) {
    private var isHandled = false

    fun handle(block: (ConsumableValue<T>, T) -> Unit) {
        if (!isHandled) {
            isHandled = true
            block(this, value)
        }
    }
}
