/*
 * Attaches one throwable to another as suppressed via addSuppressed directly.
 */
package app.suppress

import app.util.throwable.ThrowableExtensions

open class SuppressingStrategy : ThrowableExtensions() {
    override fun addSuppressedReflective(
        cause: Throwable,
        exception: Throwable
    ) {
        cause.addSuppressed(exception)
    }
}
