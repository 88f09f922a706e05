package app.random

import kotlin.random.Random

/**
 * Stands in for the stdlib's internal kotlin.random.AbstractPlatformRandom: a Kotlin Random that
 * draws from the java.util.Random that impl() returns.
 */
internal abstract class AbstractPlatformRandom : Random() {
    abstract fun impl(): java.util.Random

    /**
     * Keeps the top bitCount bits of nextInt. The mask makes bitCount 0 return 0 rather than all
     * 32 bits.
     */
    override fun nextBits(bitCount: Int): Int = impl().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
