/*
 * Contract for a flow of one entry by id; values may be null.
 */
package app.domain.usecase

import com.caltatro.passwordvault.repository.database.VaultEntry
import kotlinx.coroutines.flow.Flow

interface GetEntryUseCase {
    fun execute(id: Int): Flow<VaultEntry?>
}
