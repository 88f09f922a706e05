package app.domain.usecase

import repository.DataEntryRepository

class DeleteEntryByIdUseCaseImpl(
    private val repository: DataEntryRepository
) : DeleteEntryByIdUseCase {
    /**
     * Delegates deletion by id to the repository, with no checks here.
     */
    override suspend fun execute(id: Int) {
        repository.deleteEntryById(id)
    }
}
