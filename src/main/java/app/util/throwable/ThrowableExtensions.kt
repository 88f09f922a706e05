/*
 * Provides overridable hooks: one attaches a suppressed exception to a Throwable through a
 * reflectively found addSuppressed method, cached once in a holder object, and another returns a
 * FallbackThreadLocalRandom.
 */
package app.util.throwable

import java.lang.reflect.Method
import kotlin.random.Random

open class ThrowableExtensions {

    open fun addSuppressedReflective(cause: Throwable, exception: Throwable) {
        // When no matching method was found, the safe call makes this a no-op.
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun defaultPlatformRandom(): Random = FallbackThreadLocalRandom()

    private object SuppressedMethodHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            // Picks the first public addSuppressed method whose last parameter is Throwable.
            addSuppressedMethod = throwableMethods
                .firstOrNull {
                    it.name == "addSuppressed" && it.parameterTypes.lastOrNull() == Throwable::class.java
                }

            throwableMethods
                .firstOrNull {
                    it.name == "getSuppressed"
                }
        }
    }
}
