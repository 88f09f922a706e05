/*
 * Maps each TimeUnit to a short label such as "ms" or "h", through an extension in the companion
 * so it can be called statically. The else branch throws IllegalStateException via error.
 */
package units

import java.util.concurrent.TimeUnit

class TimeUnitNames : TimeConverter() {
    companion object {
        @JvmStatic
        fun TimeUnit.shortName(): String =
            when (this) {
                TimeUnit.NANOSECONDS -> "ns"
                TimeUnit.MICROSECONDS -> "us"
                TimeUnit.MILLISECONDS -> "ms"
                TimeUnit.SECONDS -> "s"
                TimeUnit.MINUTES -> "m"
                TimeUnit.HOURS -> "h"
                TimeUnit.DAYS -> "d"
                else -> error("Unknown unit: $this")
            }
    }
}
