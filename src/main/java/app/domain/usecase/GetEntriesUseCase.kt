/*
 * Contract for a flow of entries filtered by favorite, category and query.
 */
package app.domain.usecase

import com.caltatro.passwordvault.repository.database.VaultEntry
import kotlinx.coroutines.flow.Flow

interface GetEntriesUseCase {
    fun execute(isFavorite: Boolean, category: Int, query: String): Flow<List<VaultEntry>>
}
