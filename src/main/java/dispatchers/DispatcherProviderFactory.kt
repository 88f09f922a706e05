/*
 * Builds a provider backed by Dispatchers.IO and Dispatchers.Default; each call returns a new
 * object holding those same dispatchers.
 */
package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherProviderFactory {
    @JvmStatic
    fun create(): DispatcherProvider = object : DispatcherProvider {
        override val io: CoroutineDispatcher = Dispatchers.IO
        override val default: CoroutineDispatcher = Dispatchers.Default
    }
}
