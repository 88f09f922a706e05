package app.domain.usecase

import repository.DataEntryRepository

class ArchiveEntryUseCaseImpl(
    private val repository: DataEntryRepository
) : ArchiveEntryUseCase {
    /**
     * Delegates archiving by id to the repository, with no checks here.
     */
    override suspend fun execute(id: Int) {
        repository.archiveEntry(id)
    }
}
