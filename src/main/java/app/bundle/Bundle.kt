/*
 * Builds an Android Bundle from key/value pairs. It tests each value's runtime type and calls the
 * matching typed put method, so callers can write bundleOf("id" to 5, "name" to "x"). The order of
 * the branches matters because several types overlap: a Bundle is also Parcelable, a String is
 * also a CharSequence, and every object array is Serializable. A value that no branch accepts
 * raises IllegalArgumentException naming its key.
 */
package app.bundle

import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

inline fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
    val capacity = pairs.size
    // The bundle is sized to the number of pairs. A repeated key is overwritten by the later pair,
    // so the final size can be smaller.
    val bundle = Bundle(capacity)

    for ((key, value) in pairs) {
        // Bundle is tested before Parcelable, and CharSequence also covers String, so a String
        // value is stored with putCharSequence.
        when (value) {
            // A null value still creates the key, stored through putString, so containsKey on that
            // key returns true.
            null -> bundle.putString(key, null)

            // Scalars
            is Boolean -> bundle.putBoolean(key, value)
            is Byte -> bundle.putByte(key, value)
            is Char -> bundle.putChar(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Short -> bundle.putShort(key, value)

            // References
            is Bundle -> bundle.putBundle(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Parcelable -> bundle.putParcelable(key, value)

            // Scalar arrays
            is BooleanArray -> bundle.putBooleanArray(key, value)
            is ByteArray -> bundle.putByteArray(key, value)
            is CharArray -> bundle.putCharArray(key, value)
            is DoubleArray -> bundle.putDoubleArray(key, value)
            is FloatArray -> bundle.putFloatArray(key, value)
            is IntArray -> bundle.putIntArray(key, value)
            is LongArray -> bundle.putLongArray(key, value)
            is ShortArray -> bundle.putShortArray(key, value)

            // Reference arrays
            is Array<*> -> {
                // Arrays are told apart by their runtime element class, not by their static type.
                // An arrayOf<Any>("a") has component type Object, which no branch accepts, so it
                // throws even though every element is a String.
                val componentType = value::class.java.componentType!!
                @Suppress("UNCHECKED_CAST") // Checked by reflection.
                when {
                    Parcelable::class.java.isAssignableFrom(componentType) -> {
                        bundle.putParcelableArray(key, value as Array<Parcelable?>)
                    }
                    // String must be tested before CharSequence. String implements CharSequence
                    // and would otherwise be stored with putCharSequenceArray.
                    String::class.java.isAssignableFrom(componentType) -> {
                        bundle.putStringArray(key, value as Array<String?>)
                    }
                    CharSequence::class.java.isAssignableFrom(componentType) -> {
                        bundle.putCharSequenceArray(key, value as Array<CharSequence?>)
                    }
                    // Other arrays of serializable elements, such as Array<Int>, are stored whole
                    // as a single Serializable value.
                    Serializable::class.java.isAssignableFrom(componentType) -> {
                        bundle.putSerializable(key, value as Serializable)
                    }
                    else -> {
                        val valueType = componentType.canonicalName
                        throw IllegalArgumentException("Illegal value array type $valueType for key \"$key\"")
                    }
                }
            }

            // Last resort. Also we must check this after Array<*> as all arrays are serializable.
            is Serializable -> bundle.putSerializable(key, value)

            else -> {
                // This branch is reached only for values that are neither arrays nor Serializable.
                // Each type is accepted only from the API level whose Bundle has the matching put
                // method, so older devices throw instead.
                when {
                    Build.VERSION.SDK_INT >= 18 && value is IBinder -> {
                        bundle.putBinder(key, value)
                    }
                    Build.VERSION.SDK_INT >= 21 && value is Size -> {
                        bundle.putSize(key, value)
                    }
                    Build.VERSION.SDK_INT >= 21 && value is SizeF -> {
                        bundle.putSizeF(key, value)
                    }
                    else -> {
                        val valueType = value::class.java.canonicalName
                        throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                    }
                }
            }
        }
    }

    return bundle
}
