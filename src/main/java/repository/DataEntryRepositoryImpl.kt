/*
 * Stores vault entries in a SQLCipher-encrypted Room database, keyed by the crypto seed from
 * secure preferences, and exposes queries and edits over those entries. The database is opened
 * once: at construction when seedState is already true, otherwise when seedState later emits true,
 * which is collected on the IO scope. Every other method reads vaultDatabase, so each one needs
 * the database to have been built first. Deletion is a soft flag, which filterEntries hides and
 * restoreEntry clears. Most edits go through update, which stamps the current time.
 */
package repository

import android.content.Context
import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import app.vault.SecurePreferences
import com.caltatro.passwordvault.repository.database.VaultDatabase
import com.caltatro.passwordvault.repository.database.VaultEntry
import dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

class DataEntryRepositoryImpl(
    dispatcherProvider: DispatcherProvider,
    private val context: Context,
    private val securePreferences: SecurePreferences,
) : DataEntryRepository {
    /**
     * The SupervisorJob stops a failure in one launched child from cancelling the whole scope.
     */
    private val supervisorJob = SupervisorJob()
    private val scope = CoroutineScope(supervisorJob + dispatcherProvider.io)

    private lateinit var vaultDatabase: VaultDatabase

    init {
        // If the state is true but cryptoSeed is null, no database is opened and no listener is
        // registered.
        if (securePreferences.seedState.value) {
            securePreferences.cryptoSeed?.let {
                buildDatabase(it)
            }
        } else {
            // Open the database as soon as the vault becomes enabled
            securePreferences.seedState.onEach { enabled ->
                if (enabled) {
                    securePreferences.cryptoSeed?.let {
                        buildDatabase(it)
                    }
                }
            }.launchIn(scope)
        }
    }

    private fun buildDatabase(passphrase: String) {
        // This guard means that repeated calls from init, the seedState collector and
        // prepareForSync build the database at most once.
        if (!::vaultDatabase.isInitialized) {
            val builder = Room.databaseBuilder(
                context.applicationContext,
                VaultDatabase::class.java,
                "password_vault.db",
            )
            // The characters of the passphrase become the SQLCipher key bytes.
            val factory = SupportFactory(SQLiteDatabase.getBytes(passphrase.toCharArray()))
            builder.openHelperFactory(factory)
            vaultDatabase = builder.build()
        }
    }

    override suspend fun save(entry: VaultEntry) {
        update(entry.copy(id = 0))
    }

    override suspend fun wipe(): Boolean {
        vaultDatabase.getVaultEntryDao().clearAll()
        return true
    }

    override suspend fun isValidDescription(description: String): Boolean {
        return vaultDatabase.getVaultEntryDao().countByDescription(description) == 0
    }

    override fun observeEntry(id: Int): Flow<VaultEntry> {
        return vaultDatabase.getVaultEntryDao().observeById(id)
    }

    override suspend fun deleteEntry(id: Int) {
        // firstOrNull takes a single snapshot of the entry, and a missing id does nothing.
        observeEntry(id).firstOrNull()?.let {
            update(it.copy(deleted = true))
        }
    }

    override suspend fun update(entry: VaultEntry) {
        // Every edit routed here, including save, deleteEntry and setFavorite, gets its updated
        // field set to the current time in milliseconds.
        vaultDatabase.getVaultEntryDao().update(entry.copy(updated = System.currentTimeMillis()))
    }

    /**
     * Placeholders and args are appended in the same order. For example, favoritesOnly true,
     * categoryId 3 and query "ab" give "favorite = ? AND category = ? AND (description LIKE ? … )"
     * with args [1, 3, "%ab%", "%ab%", "%ab%"].
     */
    override fun filterEntries(favoritesOnly: Boolean, categoryId: Int, query: String): Flow<List<VaultEntry>> {
        val args = mutableListOf<Any>()
        val sql = buildString {
            append("SELECT * FROM vaultEntry WHERE deleted = 0 ")
            if (favoritesOnly) {
                append("AND ").append(VaultEntry::favorite.name).append(" = ? ")
                args += 1
            }
            // A categoryId of -1 means no category filter.
            if (categoryId != -1) {
                append("AND ").append(VaultEntry::category.name).append(" = ? ")
                args += categoryId
            }
            if (query.isNotEmpty()) {
                append("AND ").append("(")
                    .append(VaultEntry::description.name).append(" LIKE ? COLLATE NOCASE OR ")
                    .append(VaultEntry::url.name).append(" LIKE ? COLLATE NOCASE OR ")
                    .append(VaultEntry::username.name).append(" LIKE ? COLLATE NOCASE")
                    .append(") ")
                // There is one copy of the pattern for each of the three LIKE placeholders. Any %
                // or _ typed into the query still acts as a wildcard.
                args += "%$query%"
                args += "%$query%"
                args += "%$query%"
            }
            append("ORDER BY ").append(VaultEntry::description.name).append(" COLLATE NOCASE ASC")
        }
        return vaultDatabase.getVaultEntryDao().observeQuery(SimpleSQLiteQuery(sql, args.toTypedArray()))
    }

    override fun getAll(): Flow<List<VaultEntry>> {
        return vaultDatabase.getVaultEntryDao().getAll()
    }

    override suspend fun deleteAll() {
        vaultDatabase.getVaultEntryDao().deleteAll()
    }

    override suspend fun setFavorite(id: Int, favorite: Boolean) {
        observeEntry(id).firstOrNull()?.let {
            update(it.copy(favorite = favorite))
        }
    }

    override suspend fun applyUpdates(
        upsert: List<VaultEntry>,
        update: List<VaultEntry>,
        delete: List<Int>,
    ): Boolean {
        // Inside apply, upsert(...) resolves to the DAO method, while the spread argument is the
        // list parameter of the same name.
        vaultDatabase.getVaultEntryDao().apply {
            upsert(*upsert.toTypedArray())
            upsert(*update.toTypedArray())
            // Ids with no row are dropped, and if no rows match, the third upsert is skipped.
            observeByIds(delete).firstOrNull()?.map {
                it.copy(deleted = true)
            }?.takeIf {
                it.isNotEmpty()
            }?.let {
                upsert(*it.toTypedArray())
            }
        }
        // The result is always true, so failures only surface as exceptions.
        return true
    }

    override suspend fun restoreEntry(id: Int) {
        observeEntry(id).firstOrNull()?.let {
            // This calls the DAO directly, unlike other edits, so the updated timestamp is left
            // unchanged.
            vaultDatabase.getVaultEntryDao().update(it.copy(deleted = false))
        }
    }

    override suspend fun prepareForSync() {
        // This opens the database if it is still unbuilt and a seed is now available.
        securePreferences.cryptoSeed?.let {
            buildDatabase(it)
        }
    }
}
