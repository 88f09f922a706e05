/*
 * Copies a collection into an object array by walking its iterator instead of trusting its size,
 * so a collection whose count changes during the copy still yields exactly the elements iterated.
 * The first form allocates from the reported size, grows when more elements arrive and trims when
 * fewer do. The second follows the toArray contract for a supplied array: it fills that array when
 * it is large enough, writing null just after the last element, and otherwise allocates one of the
 * same component type.
 */
package kotlin.jvm.internal

import java.util.Arrays

private val EMPTY = arrayOfNulls<Any>(0)

fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size != 0) {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any>(size)
            var index = 0
            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }

                    // Grow by about half, capped just below Int.MAX_VALUE
                    var newSize = (index * 3 + 1) ushr 1
                    // When index times three overflows, the shifted size can come out no larger
                    // than index; then the cap is used, or OutOfMemoryError is thrown once index
                    // has already reached it.
                    if (newSize <= index) {
                        if (index >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }

                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // Fewer elements than reported are trimmed: a size of 5 with only 3 elements
                    // iterated returns an array of length 3.
                    return Arrays.copyOf(result, index)
                }
            }
        }
    }

    // A zero size or an iterator that is empty from the start returns the shared zero-length
    // array.
    return EMPTY
}

@Suppress("UNCHECKED_CAST")
fun collectionToArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) {
        throw NullPointerException()
    }
    val size = collection.size
    var index = 0
    if (size == 0) {
        if (array.size > 0) {
            // An empty collection marks the end of the caller's array with null at position 0.
            array[0] = null
        }
    } else {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            var result = if (size <= array.size) {
                array
            } else {
                val componentType = array.javaClass.componentType
                java.lang.reflect.Array.newInstance(componentType, size) as Array<Any?>
            }

            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }

                    // Grow by about half, capped just below Int.MAX_VALUE
                    var newSize = (index * 3 + 1) ushr 1
                    if (newSize <= index) {
                        if (index >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }

                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    if (result === array) {
                        // This branch runs only while index is below the array length, so the null
                        // marker always fits just after the last copied element.
                        array[index] = null
                        return array
                    }

                    // An array that was grown or newly allocated is trimmed to the number of
                    // elements copied.
                    return Arrays.copyOf(result, index)
                }
            }
        }

        if (array.size > 0) {
            array[0] = null
        }
    }

    return array
}
