/*
 * Room DAO for the vaultEntry table: suspending writes, a suspending count, and Flow reads that
 * emit again whenever the table changes. clearAll and deleteAll run the same DELETE. update and
 * upsert both insert with REPLACE, so an entry whose key already exists replaces that row.
 */
package app.vault.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.caltatro.passwordvault.repository.database.VaultEntry
import kotlinx.coroutines.flow.Flow

@Dao
interface VaultEntryDao {
    @Query("DELETE FROM vaultEntry")
    suspend fun clearAll()

    @Query("SELECT COUNT(*) FROM vaultEntry WHERE description = :description")
    suspend fun countByDescription(description: String): Int

    @Query("SELECT * FROM vaultEntry WHERE id = :id")
    fun observeById(id: Int): Flow<VaultEntry>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(entry: VaultEntry)

    /**
     * observedEntities names the table whose changes make the raw query run again.
     */
    @RawQuery(observedEntities = [VaultEntry::class])
    fun observeQuery(query: SupportSQLiteQuery): Flow<List<VaultEntry>>

    @Query("SELECT * FROM vaultEntry")
    fun getAll(): Flow<List<VaultEntry>>

    @Query("DELETE FROM vaultEntry")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(vararg entries: VaultEntry)

    @Query("SELECT * FROM vaultEntry WHERE id IN (:ids)")
    fun observeByIds(ids: List<Int>): Flow<List<VaultEntry>>
}
