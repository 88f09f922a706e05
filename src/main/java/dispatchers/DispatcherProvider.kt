/*
 * Hands out coroutine dispatchers for I/O and default work, so they can be injected.
 */
package dispatchers

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
}
