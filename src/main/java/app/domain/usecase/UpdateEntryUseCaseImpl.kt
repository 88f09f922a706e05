package app.domain.usecase

import com.caltatro.passwordvault.repository.database.VaultEntry
import repository.DataEntryRepository

/**
 * Holds no state, and every call goes straight to the repository's update method.
 */
class UpdateEntryUseCaseImpl(
    private val repository: DataEntryRepository
) : UpdateEntryUseCase {
    /**
     * Updates the given entry object through the repository, unlike saving a new one.
     */
    override suspend fun execute(entry: VaultEntry) {
        repository.update(entry)
    }
}
