/*
 * Drive link states; Linked.isSilent marks restored rather than interactive links.
 */
package drive

sealed class DriveState {

    data class Linked(
        val isSilent: Boolean,
    ) : DriveState()

    object Idle : DriveState()

    object Failed : DriveState()
}
