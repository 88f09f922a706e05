/*
 * Sets or clears the favorite flag of one entry by id through the repository.
 */
package app.domain.usecase

import repository.DataEntryRepository

class SetEntryFlagUseCaseImpl(
    private val repository: DataEntryRepository
) : SetFavoriteUseCase {
    override suspend fun execute(id: Int, isFavorite: Boolean) {
        repository.setFavorite(id, isFavorite)
    }
}
