/*
 * Suspending contract that updates the given vault entry and returns nothing.
 */
package app.domain.usecase

import com.caltatro.passwordvault.repository.database.VaultEntry

interface UpdateEntryUseCase {
    suspend fun execute(entry: VaultEntry)
}
