package app.domain.usecase

import repository.DataEntryRepository

/**
 * Holds no state, and the Boolean is returned unchanged from the repository's wipe.
 */
class WipeDatabaseUseCaseImpl(
    private val repository: DataEntryRepository
) : WipeDatabaseUseCase {
    /**
     * Reports whether the repository wiped its entries, with no checks here.
     */
    override suspend fun execute(): Boolean {
        return repository.wipe()
    }
}
