/*
 * Deletes the entry with the given id by passing the call to the repository.
 */
package app.domain.usecase

import repository.DataEntryRepository

class DeleteEntryByIdUseCaseImpl(
    private val repository: DataEntryRepository
) : DeleteEntryUseCase {
    override suspend fun execute(id: Int) {
        repository.deleteEntry(id)
    }
}
