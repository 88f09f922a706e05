/*
 * Converts durations between TimeUnits, either as truncated longs or as fractional doubles.
 */
package units

import java.util.concurrent.TimeUnit

open class TimeConverter {
    companion object {
        @JvmStatic
        fun convertLong(sourceDuration: Long, sourceUnit: TimeUnit, targetUnit: TimeUnit): Long =
            targetUnit.convert(sourceDuration, sourceUnit)

        @JvmStatic
        fun convertDouble(sourceDuration: Double, sourceUnit: TimeUnit, targetUnit: TimeUnit): Double =
            targetUnit.convert(1, sourceUnit)
                .takeIf { it > 0 }
                ?.let { sourceDuration * it }
                ?: (sourceDuration / sourceUnit.convert(1, targetUnit))
    }
}
