/*
 * Exposes link state as a StateFlow; createDriveService may return null.
 */
package drive

import kotlinx.coroutines.flow.StateFlow

interface DriveController {
    val state: StateFlow<DriveState>
    fun signIn()
    fun unlink()
    fun link()
    fun createDriveService(): DriveHelper?
}
