/*
 * Int range with step 1 in which every empty range, with first above last, counts as equal to
 * every other empty range.
 */
package app.range

class IntRange(start: Int, endInclusive: Int) : IntRangeBase(start, endInclusive, 1) {
    companion object {
        private val EMPTY = IntRange(1, 0)
        val empty: IntRange get() = IntRange.EMPTY
    }

    val start: Int?
        get() = first

    val endInclusive: Int?
        get() = last

    override fun equals(other: Any?): Boolean {
        if (other is IntRange) {
            return this.isEmpty() && other.isEmpty() ||
                    this.first == other.first && this.last == other.last
        }
        return false
    }

    override fun hashCode(): Int {
        // All empty ranges hash to -1 to match equals: first 5, last 3 and first 1, last 0 are
        // both empty, equal and -1, while first 2, last 4 gives 31*2+4 = 66.
        return if (isEmpty()) -1 else 31 * first + last
    }

    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"
}
