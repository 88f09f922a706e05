/*
 * Returns the repository's filtered entry flow for a favorite flag, a category and a text query,
 * passed on unchanged.
 */
package app.domain.usecase

import com.caltatro.passwordvault.repository.database.VaultEntry
import kotlinx.coroutines.flow.Flow
import repository.DataEntryRepository

class EntryListUseCaseImpl(
    private val repository: DataEntryRepository
) : GetEntriesUseCase {
    override fun execute(isFavorite: Boolean, category: Int, query: String): Flow<List<VaultEntry>> {
        return repository.filterEntries(isFavorite, category, query)
    }
}
