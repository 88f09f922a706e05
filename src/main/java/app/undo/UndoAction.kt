package app.undo

import android.os.Bundle
import androidx.navigation.NavOptions

/**
 * Sealed, so ExecuteAction and NavigateAction are the only kinds and a when over them needs no
 * else branch.
 */
sealed class UndoAction(val message: String, val actionLabel: String)

/**
 * Undo by running [action] (true on success), then showing the matching message.
 */
class ExecuteAction(
    message: String,
    actionLabel: String,
    val successMessage: String?,
    val failureMessage: String?,
    val action: suspend () -> Boolean
) : UndoAction(message, actionLabel)

/**
 * Undo by navigating to [destinationId] with [args].
 */
class NavigateAction(
    message: String,
    actionLabel: String,
    val destinationId: Int,
    val args: Bundle?,
    val navOptions: NavOptions?
) : UndoAction(message, actionLabel)
