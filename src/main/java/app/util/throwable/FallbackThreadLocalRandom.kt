package app.util.throwable

import kotlin.random.Random

/**
 * Stands in for the stdlib's internal kotlin.random.FallbackThreadLocalRandom: a Kotlin Random
 * that draws from one java.util.Random per thread.
 */
internal class FallbackThreadLocalRandom : Random() {
    private val implStorage = ThreadLocal.withInitial { java.util.Random() }

    /**
     * Keeps the top bitCount bits of one int. For bitCount 0 the mask is 0, so 0 is returned.
     */
    override fun nextBits(bitCount: Int): Int = implStorage.get().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
