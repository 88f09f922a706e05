/*
 * Wraps each LiveData value in a ConsumableValue and observes such wrappers, passing their content
 * to a lambda through handle. A null wrapper is skipped.
 */
package app.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.ui.binding.ConsumableValue

fun <T> LiveData<ConsumableValue<T>>.observeConsumed(
    lifecycleOwner: LifecycleOwner,
    observer: (T) -> Unit
) = this.observe(lifecycleOwner) {
    it?.handle { _, content -> observer(content) }
}

fun <T> LiveData<T>.toConsumable(): LiveData<ConsumableValue<T>> = Transformations.map(this) { ConsumableValue(it) }
