package app.domain.usecase

import com.caltatro.passwordvault.repository.database.VaultEntry
import repository.DataEntryRepository

class DeleteEntryUseCaseImpl(
    private val repository: DataEntryRepository
) : DeleteEntryUseCase {
    /**
     * Deletes the given entry object through the repository, unlike deletion by id.
     */
    override suspend fun execute(entry: VaultEntry) {
        repository.deleteEntry(entry)
    }
}
