package app.domain.usecase

import repository.DataEntryRepository

class HasAnyEntriesUseCaseImpl(
    private val repository: DataEntryRepository
) : HasAnyEntriesUseCase {
    /**
     * Reports whether the repository holds any entries, without loading them here.
     */
    override suspend fun execute(): Boolean {
        return repository.hasEntries()
    }
}
