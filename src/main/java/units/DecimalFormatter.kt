/*
 * Formats doubles with HALF_UP rounding and ROOT symbols, so the decimal separator is always a dot
 * whatever the device locale. Formats with a fixed minimum of 0 to 3 fraction digits, and the
 * scientific format, are cached per thread because DecimalFormat instances are not thread-safe.
 * Other requests build a new format on each call.
 */
package units

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object DecimalFormatter {
    private val ROOT_SYMBOLS = DecimalFormatSymbols(Locale.ROOT).apply {
        exponentSeparator = "e"
    }

    private val SIGNED_EXPONENT_SYMBOLS = DecimalFormatSymbols(Locale.ROOT).apply {
        exponentSeparator = "e+"
    }

    private val FORMAT_POOL = Array<ThreadLocal<DecimalFormat>>(4) { ThreadLocal() }

    private val SCIENTIFIC_FORMAT = ThreadLocal<DecimalFormat>()

    private fun createFormat(minFractionDigits: Int): DecimalFormat =
        DecimalFormat("0", ROOT_SYMBOLS).apply {
            // With pattern "0" the maximum fraction digits is 0, so 2.5 gives "3". Setting a
            // minimum raises the maximum to match, so 1.5 with 2 gives "1.50".
            if (minFractionDigits > 0) {
                minimumFractionDigits = minFractionDigits
            }
            roundingMode = RoundingMode.HALF_UP
        }

    fun formatWithMinDigits(value: Double, minimumFractionDigits: Int): String =
        (if (minimumFractionDigits < FORMAT_POOL.size) {
            FORMAT_POOL[minimumFractionDigits].get()
                ?: createFormat(minimumFractionDigits).also {
                    FORMAT_POOL[minimumFractionDigits].set(it)
                }
        } else {
            createFormat(minimumFractionDigits)
        }).format(value)

    fun formatWithMaxDigits(value: Double, maximumFractionDigits: Int): String {
        val format = createFormat(minFractionDigits = 0)
        format.maximumFractionDigits = maximumFractionDigits
        return format.format(value)
    }

    fun formatScientific(value: Double): String {
        val format = SCIENTIFIC_FORMAT.get()
            ?: DecimalFormat("0E0", ROOT_SYMBOLS)
                .apply { minimumFractionDigits = 2 }
                .also { SCIENTIFIC_FORMAT.set(it) }
        // Magnitudes of at least one get an explicit '+' in the exponent
        val symbols = if (value >= 1 || value <= -1) {
            SIGNED_EXPONENT_SYMBOLS
        } else {
            ROOT_SYMBOLS
        }
        // Symbols are reassigned on every call because the cached format carries them into later
        // calls on the same thread. For example, 1234.5 gives "1.23e+3" and 0.05 gives "5.00e-2".
        format.decimalFormatSymbols = symbols
        return format.format(value)
    }
}
