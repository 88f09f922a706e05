/*
 * Saves an entry by passing it to the repository's save, with no checks here.
 */
package app.domain.usecase

import com.caltatro.passwordvault.repository.database.VaultEntry
import repository.DataEntryRepository

class SaveEntryUseCaseImpl(
    private val repository: DataEntryRepository
) : SaveEntryUseCase {
    override suspend fun execute(entry: VaultEntry) {
        repository.save(entry)
    }
}
