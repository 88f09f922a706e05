/*
 * Password helpers for display, key derivation, hashing, storage parsing and strength scoring.
 * colorize splits a string into runs of one character class and colors each run, and
 * spanWithTypeface lays a typeface over that result. generateKey and stretchHash derive new
 * strings from the receiver. parseEntries reads delimited extra records, and strengthScore
 * combines counts from the private helpers into a clamped 0 to 100 score.
 */
package app.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import app.model.Extra
import app.ui.binding.SensitivityLevel
import app.ui.binding.TypefaceSpan
import lookup.ColorLookup
import lookup.StringLookup
import com.caltatro.passwordvault.R
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Empty input returns early because the run scan reads this[0].
 */
fun String.colorize(colorLookup: ColorLookup): Spannable {
    if (isEmpty()) {
        return SpannableString("")
    }

    // Identify spans.
    var spanStart = 0
    // spanEnd always equals the index being visited, so a run closes just before the first
    // character of a new class. For example, "ab12" closes (0,2) at index 2, and the tail run
    // (2,4) is added after the loop.
    var spanEnd = 0
    val spans = mutableListOf<ColorRange>()
    var lastChar = this[0]
    for (i in indices) {
        val c = this[i]
        // Upper and lower case count as separate classes, so "aB" makes two runs even though both
        // get the alphabetic color.
        if (!sameCharClass(c, lastChar)) {
            spans.add(ColorRange(spanStart, spanEnd, colorFor(lastChar, colorLookup)))
            spanStart = spanEnd
        }
        spanEnd++
        lastChar = c
    }
    spanStart = if (spans.isNotEmpty()) spans.last().end else 0
    spans.add(ColorRange(spanStart, length, colorFor(lastChar, colorLookup)))

    // Build the password spanned string from the spans.
    val spannable = SpannableString(this)
    for (span in spans) {
        spannable.setSpan(
            ForegroundColorSpan(span.color),
            span.start,
            span.end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    return spannable
}

fun String.spanWithTypeface(
    typeface: TypefaceSpan,
    colorLookup: ColorLookup
): CharSequence {
    val spannable = SpannableString(colorize(colorLookup))
    spannable.setSpan(typeface, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}

fun String.generateKey(stringLookup: StringLookup, keyLength: Int): String {
    var hashLength = length
    var seedTemp = this
    // When the receiver is longer, the constant is repeated and cut to the receiver's length. When
    // the receiver is shorter, the receiver is repeated instead and hashLength grows to match.
    // Equal lengths skip both branches.
    var seedBuffer = stringLookup.getString(R.string.app_name_constant)

    // Expand or truncate hash as necessary.
    if (seedBuffer.length < hashLength) {
        do {
            seedBuffer += seedBuffer
        } while (seedBuffer.length < hashLength)
        seedBuffer = seedBuffer.substring(0, hashLength).reversed()
    } else if (seedBuffer.length > hashLength) {
        do {
            seedTemp += seedTemp
        } while (seedTemp.length < seedBuffer.length)
        seedTemp = seedTemp.substring(0, seedBuffer.length)
        hashLength = seedTemp.length
    }

    val buffer = StringBuilder(keyLength + hashLength)
    while (buffer.length < keyLength) {
        // The constant is rotated left by one each round, so each round XORs a different
        // alignment.
        seedBuffer = seedBuffer.substring(1) + seedBuffer[0]

        // Xor the seedBuffer and seedTemp.
        val xorResults = IntArray(hashLength) {
            seedTemp[it].code xor seedBuffer[it].code
        }

        for (result in xorResults) {
            // The XOR value is reduced modulo the 124-character table, so every output character
            // is a letter or a digit.
            buffer.append(SEED_CHARACTERS[result % SEED_CHARACTERS.length])
        }
    }

    // For example, a 5-character receiver with a 3-character constant doubles the constant to 6,
    // cuts it to 5 and reverses it. Each round then adds 5 characters, so keyLength 12 needs three
    // rounds, and the 15 characters are cut to 12.
    return buffer.substring(0, keyLength)
}

fun String.stretchHash(): String? {
    // For example, a 10-character input grows to 10, 42, 52, 84 and finally 94 characters, so the
    // buffer always ends with the input. The result is null only when MD5 is unavailable.
    val buffer = StringBuilder(128)
    // Append the input and the hash of everything so far until the buffer holds at least 64 characters.
    do {
        buffer.append(this)
        if (buffer.length >= 64) break
        buffer.append(md5Hex(buffer.toString()))
    } while (true)

    return md5Hex(buffer.toString())
}

fun String.parseEntries(): List<Extra> {
    val entries = mutableListOf<Extra>()
    if (isNotEmpty()) {
        // Records without exactly three fields are dropped. A non-integer third field throws
        // NumberFormatException, and any integer other than the SENSITIVE ordinal marks the entry
        // as non-sensitive.
        val parts = split(FIELD_DELIMITER)
        for (part in parts) {
            val fields: Array<String> = part.split(KEY_DELIMITER).toTypedArray()
            if (fields.size == 3) {
                entries.add(
                    Extra(
                        fields[0],
                        fields[1],
                        SensitivityLevel.SENSITIVE.ordinal == fields[2].toInt()
                    )
                )
            }
        }
    }

    return entries
}

/** Calculates and returns a score between 0 and 100 for the strength of this password. Higher scores are better. */
fun String.strengthScore(): Int {
    // For example, "aB3!" earns 16 for length, 6 and 6 for the upper and lower terms, 4 for the
    // digit, 6 for the symbol and 2 for symbolWords, with no deductions. That gives 40, scaled to
    // 32.
    var score = 0
    if (isNotEmpty()) {
        val counts = CharStats()
        val charCounts = countCharClasses(this, counts)
        val alphaSequences = countAlphaSequences(this)
        val digitSequences = countDigitSequences(this)
        // Counts digits and symbols, minus one for each end character that is not a letter or
        // digit.
        val symbolWords =
            counts.digits + counts.symbols - (if (Character.isLetterOrDigit(first())) 0 else 1) - (if (Character.isLetterOrDigit(
                    last()
                )
            ) 0 else 1)

        score += length * 4
        if (counts.uppers > 0) score += (length - counts.uppers) * 2
        if (counts.lowers > 0) score += (length - counts.lowers) * 2
        if (counts.digits > 0) score += counts.digits * 4
        if (counts.symbols > 0) score += counts.symbols * 6
        if (symbolWords > 0) score += symbolWords * 2
        if (counts.uppers + counts.lowers == length) score -= length
        if (counts.digits == length) score -= length
        if (counts.upperPairs > 0) score -= counts.upperPairs * 2
        if (counts.lowerPairs > 0) score -= counts.lowerPairs * 2
        if (counts.digitPairs > 0) score -= counts.digitPairs * 2
        if (counts.symbolPairs > 0) score -= counts.symbolPairs * 2
        if (alphaSequences > 0) score -= alphaSequences * 3
        if (digitSequences > 0) score -= digitSequences * 3

        // Each distinct character that repeats costs 2 once, however often it occurs.
        for ((_, v) in charCounts) {
            if (v > 1) score -= 2
        }
    }

    // The score is truncated toward zero and then clamped, so any raw score of 125 or more gives
    // 100.
    val adjusted = (score * 0.8f).toInt()
    return if (adjusted < 0) 0 else if (adjusted > 100) 100 else adjusted
}

private fun md5Hex(message: String): String? {
    return try {
        val digest = MessageDigest.getInstance("MD5")
        digest.reset()
        digest.update(message.toByteArray())
        val array: ByteArray = digest.digest()
        val sb = StringBuilder(array.size shl 1)
        for (i in array.indices) {
            // Each byte becomes two lowercase hex digits, high nibble first, so the 16-byte digest
            // yields 32 characters.
            sb.append(Character.forDigit(array[i].toInt() and 0xF0 shr 4, 16))
                .append(Character.forDigit(array[i].toInt() and 0x0F, 16))
        }
        sb.toString()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        null
    }
}

@ColorInt
private fun colorFor(c: Char, colorLookup: ColorLookup): Int {
    return when {
        // Letters that are neither upper nor lower case fall through to the symbol color.
        Character.isUpperCase(c) || Character.isLowerCase(c) -> colorLookup.colorOf(R.color.alphabetic)
        Character.isDigit(c) -> colorLookup.colorOf(R.color.digit)
        else -> colorLookup.colorOf(R.color.symbol)
    }
}

/**
 * Anything that is not upper case, lower case or a digit forms one symbol class, so "!?" makes a
 * single run.
 */
private fun sameCharClass(c1: Char, c2: Char) =
    when {
        Character.isUpperCase(c1) -> Character.isUpperCase(c2)
        Character.isLowerCase(c1) -> Character.isLowerCase(c2)
        Character.isDigit(c1) -> Character.isDigit(c2)
        else -> !Character.isUpperCase(c2) && !Character.isLowerCase(c2) && !Character.isDigit(c2)
    }

private fun countCharClasses(password: String, stats: CharStats): Map<Char, Int> {
    // Classes are 0 for upper, 1 for lower, 2 for digit and 3 for symbol. The starting value -1
    // means the first character never counts as a pair, so "aab1" gives one lowerPair.
    var lastCharClass: Int = -1
    val charCounts = mutableMapOf<Char, Int>()
    for (c in password.toCharArray()) {
        when {
            Character.isUpperCase(c) -> {
                stats.uppers++
                if (lastCharClass == 0) stats.upperPairs++
                lastCharClass = 0
            }
            Character.isLowerCase(c) -> {
                stats.lowers++
                if (lastCharClass == 1) stats.lowerPairs++
                lastCharClass = 1
            }
            Character.isDigit(c) -> {
                stats.digits++
                if (lastCharClass == 2) stats.digitPairs++
                lastCharClass = 2
            }
            else -> {
                stats.symbols++
                if (lastCharClass == 3) stats.symbolPairs++
                lastCharClass = 3
            }
        }

        charCounts[c] = (charCounts[c] ?: 0) + 1
    }

    return charCounts
}

private fun countDigitSequences(password: String): Int {
    var count = 0
    // Checks the eight triples from "012" to "789" and their reverses. Each counts once however
    // often it appears, so the result is at most 16.
    for (i in 0..7) {
        val test = DIGITS.substring(i, i + 3)
        if (password.contains(test)) count++
        if (password.contains(test.reversed())) count++
    }
    return count
}

private fun countAlphaSequences(password: String): Int {
    var count = 0
    val upperPass = password.uppercase()

    // Checks the 24 triples from "ABC" to "XYZ", forwards and backwards, against the uppercased
    // password. Case is therefore ignored, and the result is at most 48.
    for (i in 0..23) {
        val test = ALPHABET.substring(i, i + 3)
        if (upperPass.contains(test)) count++
        if (upperPass.contains(test.reversed())) count++
    }

    return count
}

private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"

private const val DIGITS = "0123456789"

// The alphanumeric characters, listed twice.
private const val SEED_CHARACTERS =
    "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"

// "<ent1>\u0002<ent2>\u0002<ent3>\u0001<ent1>\u0002<ent2>\u0002<ent3>..."
internal const val FIELD_DELIMITER = "\u0001"

// "<ent1>\u0002<ent2>\u0002<ent3>\u0001<ent1>\u0002<ent2>\u0002<ent3>..."
internal const val KEY_DELIMITER = "\u0002"
