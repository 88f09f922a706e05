/*
 * Returns the repository's flow for one entry by id; the flow emits null when no entry is present.
 */
package app.domain.usecase

import com.caltatro.passwordvault.repository.database.VaultEntry
import kotlinx.coroutines.flow.Flow
import repository.DataEntryRepository

class EntryByIdUseCaseImpl(
    private val repository: DataEntryRepository
) : GetEntryUseCase {
    override fun execute(id: Int): Flow<VaultEntry?> {
        return repository.observeEntry(id)
    }
}
