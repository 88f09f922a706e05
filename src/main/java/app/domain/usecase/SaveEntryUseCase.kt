/*
 * Suspending contract that saves the given vault entry and returns nothing.
 */
package app.domain.usecase

import com.caltatro.passwordvault.repository.database.VaultEntry

interface SaveEntryUseCase {
    suspend fun execute(entry: VaultEntry)
}
