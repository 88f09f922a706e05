package app.range

/**
 * Stands in for kotlin.ranges.IntProgression, whose constructor is internal to the stdlib: the
 * first and last elements of a progression and whether it is empty.
 */
open class IntRangeBase(start: Int, endInclusive: Int, val step: Int) {
    val first: Int = start

    /**
     * This is the last element actually reached: start 1, end 10 and step 4 give 9, not 10.
     */
    val last: Int = IntProgression.fromClosedRange(start, endInclusive, step).last

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last
}
