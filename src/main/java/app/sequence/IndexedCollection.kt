package app.sequence

/**
 * A read-only collection read by index, as iterator() needs it.
 */
interface IndexedCollection<T> {
    val size: Int

    /**
     * Callers use indexes in 0 until size.
     */
    operator fun get(index: Int): T
}
