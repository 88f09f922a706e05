/*
 * A single suspending call that runs a sync; callers need a coroutine.
 */
package drive

interface SyncManager {
    suspend fun sync()
}
