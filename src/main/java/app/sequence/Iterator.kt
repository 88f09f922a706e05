package app.sequence

/**
 * Returns a read-only iterator over this IndexedCollection.
 */
@Suppress("NOTHING_TO_INLINE")
inline operator fun <T> IndexedCollection<T>.iterator(): Iterator<T> = object : Iterator<T> {
    // Starts at 0 and advances one per next(); reading size each time lets a shrinking collection
    // end iteration early.
    private var index: Int = 0

    override fun hasNext(): Boolean = index < size

    override fun next(): T = this@iterator[index++]
}
