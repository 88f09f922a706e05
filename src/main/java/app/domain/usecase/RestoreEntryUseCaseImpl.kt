package app.domain.usecase

import repository.DataEntryRepository

/**
 * Holds no state, and each call goes straight to the repository's restoreEntry.
 */
class RestoreEntryUseCaseImpl(
    private val repository: DataEntryRepository
) : RestoreEntryUseCase {
    /**
     * Delegates restoring by id to the repository, with no checks here.
     */
    override suspend fun execute(id: Int) {
        repository.restoreEntry(id)
    }
}
