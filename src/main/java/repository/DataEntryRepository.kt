/*
 * Suspending calls do one-off writes and checks, while observeEntry, filterEntries and getAll
 * return Flows to collect. wipe and applyUpdates report their outcome as a Boolean. applyUpdates
 * takes entries to upsert, entries to update and ids to delete.
 */
package repository

import com.caltatro.passwordvault.repository.database.VaultEntry
import kotlinx.coroutines.flow.Flow

interface DataEntryRepository {
    suspend fun save(entry: VaultEntry)

    suspend fun wipe(): Boolean

    suspend fun isValidDescription(description: String): Boolean

    fun observeEntry(id: Int): Flow<VaultEntry>

    suspend fun deleteEntry(id: Int)

    suspend fun update(entry: VaultEntry)

    fun filterEntries(favoritesOnly: Boolean, categoryId: Int, query: String): Flow<List<VaultEntry>>

    fun getAll(): Flow<List<VaultEntry>>

    suspend fun deleteAll()

    suspend fun setFavorite(id: Int, favorite: Boolean)

    suspend fun applyUpdates(upsert: List<VaultEntry>, update: List<VaultEntry>, delete: List<Int>): Boolean

    suspend fun restoreEntry(id: Int)

    suspend fun prepareForSync()
}
