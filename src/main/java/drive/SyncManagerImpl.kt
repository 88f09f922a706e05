/*
 * Two-way sync of vault entries between the local repository and one text file in a Drive folder,
 * matching entries by description and choosing between them by the `updated` timestamp. sync()
 * derives the file name from the stored seed and opens a Drive service into the shared
 * driveServiceHelper field. It then reads and decrypts the remote file, reads the local entries
 * and diffs the two maps. Server changes become inserts, updates and deletions applied to the
 * repository in one call. The same server map is patched in place with newer local entries and
 * local-only entries, then written back as the whole new file, each line one entry encrypted per
 * field and again as a whole.
 */
package drive

import lookup.StringLookup
import dispatchers.DispatcherProvider
import logging.AppLogger
import app.ui.stretchHash
import app.vault.SecurePreferences
import com.google.api.services.drive.model.File
import com.caltatro.passwordvault.R
import com.caltatro.passwordvault.repository.database.VaultEntry
import crypto.CryptoEngine
import java.io.IOException
import java.util.ArrayList
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import repository.DataEntryRepository
import java.util.concurrent.CancellationException

/**
 * Between calls it keeps no state other than driveServiceHelper, which each sync() replaces.
 */
class SyncManagerImpl(
    stringLookup: StringLookup,
    private val driveManager: DriveController,
    private val dataEntryRepository: DataEntryRepository,
    private val securePreferences: SecurePreferences,
    private val dispatcherProvider: DispatcherProvider,
    private val appCrypto: CryptoEngine,
) : SyncManager {

    /**
     * Filled by diffEntries: inserted entries are server-only entries, which get id 0 from
     * toVaultEntry; updated entries are server content under the local id; deletions are local
     * ids.
     */
    private data class Updates(
        val insertedEntries: MutableList<VaultEntry> = ArrayList(),
        val updatedEntries: MutableList<VaultEntry> = ArrayList(),
        val deletedEntries: MutableList<Int> = ArrayList(),
    )

    /**
     * Wire form of an entry. The id is never written to the file, so entries read back carry -1
     * until resolveEntry attaches a local id with copy(id = local.id).
     */
    data class ExportedDataEntry(
        val id: Int = -1,
        val description: String = "",
        val url: String? = null,
        val username: String? = null,
        val password: String? = null,
        val extras: String? = null,
        val updated: Long = 0L,
        val deleted: Boolean = false,
        val favorite: Boolean = false,
        val category: Int = -1,
    ) {

        /**
         * Each text field is encrypted on its own, with null written as the literal "null". The
         * five ciphertexts and four plain values are joined with single spaces, and the joined
         * line is encrypted again. deserialize splits on single spaces, so this format relies on
         * encrypt output holding no spaces. The trailing newline, together with the "\n" that
         * writeFile joins with, leaves blank lines between entries, and fetchRemoteEntries skips
         * those.
         */
        fun toEncryptedString(appCrypto: CryptoEngine): String {
            val serialized = buildString {
                append(appCrypto.encrypt(description)).append(" ")
                append(appCrypto.encrypt(url ?: "null")).append(" ")
                append(appCrypto.encrypt(username ?: "null")).append(" ")
                append(appCrypto.encrypt(password ?: "null")).append(" ")
                append(appCrypto.encrypt(extras ?: "null")).append(" ")
                append(updated.toString()).append(" ")
                append(deleted.toString()).append(" ")
                append(favorite.toString()).append(" ")
                append(category.toString())
            }
            return appCrypto.encrypt(serialized) + "\n"
        }

        fun toVaultEntry(): VaultEntry {
            // An id of -1 (no local id) becomes 0 and null text fields become "", so the result
            // keeps the local id when it has one.
            return VaultEntry(
                id = maxOf(id, 0),
                description = description,
                url = url ?: "",
                username = username ?: "",
                password = password ?: "",
                extras = extras ?: "",
                updated = updated,
                deleted = deleted,
                favorite = favorite,
                category = category
            )
        }

        // The password is masked so that entries can be logged safely
        override fun toString(): String {
            return "ExportedDataEntry(id=" + id + ", description=" + description + ", url=" + url +
                ", username=" + username + ", password=***, extras=" + extras + ", updated=" + updated +
                ", deleted=" + deleted + ", favorite=" + favorite + ", category=" + category + ")"
        }

        companion object {

            /**
             * Undoes the "null" marker that toEncryptedString writes for absent fields.
             */
            private fun nullIfLiteralNull(s: String?): String? {
                return if (s == null || "null" == s) null else s
            }

            /**
             * Returns null when the outer decrypt yields null or a non-cancellation Exception
             * escapes; otherwise it returns an entry. A text field that fails to decrypt is logged
             * and becomes "", so one bad field does not drop the line. Example: a line of six
             * values parses updated, but deleted and favorite default to false and category to -1.
             * Text fields in the result are never null, since both null and "null" end as "".
             */
            fun deserialize(serialized: String, appCrypto: CryptoEngine): ExportedDataEntry? {
                try {
                    val decoded = appCrypto.decrypt(serialized)
                    if (decoded != null) {
                        val values = decoded.trim().split(" ")
                        val description = try {
                            nullIfLiteralNull(appCrypto.decrypt(values.getOrNull(0))) ?: ""
                        } catch (e: Throwable) {
                            // Cancellation is rethrown before logging so that coroutine
                            // cancellation is not swallowed as a field failure.
                            if (e is CancellationException) throw e
                            AppLogger.forTag("SyncManager").error(e, "Failed to decrypt")
                            ""
                        }
                        val url = try {
                            nullIfLiteralNull(appCrypto.decrypt(values.getOrNull(1))) ?: ""
                        } catch (e: Throwable) {
                            if (e is CancellationException) throw e
                            AppLogger.forTag("SyncManager").error(e, "Failed to decrypt")
                            ""
                        }
                        val username = try {
                            nullIfLiteralNull(appCrypto.decrypt(values.getOrNull(2))) ?: ""
                        } catch (e: Throwable) {
                            if (e is CancellationException) throw e
                            AppLogger.forTag("SyncManager").error(e, "Failed to decrypt")
                            ""
                        }
                        val password = try {
                            nullIfLiteralNull(appCrypto.decrypt(values.getOrNull(3))) ?: ""
                        } catch (e: Throwable) {
                            if (e is CancellationException) throw e
                            AppLogger.forTag("SyncManager").error(e, "Failed to decrypt")
                            ""
                        }
                        val extras = try {
                            nullIfLiteralNull(appCrypto.decrypt(values.getOrNull(4))) ?: ""
                        } catch (e: Throwable) {
                            if (e is CancellationException) throw e
                            AppLogger.forTag("SyncManager").error(e, "Failed to decrypt")
                            ""
                        }
                        // An unparsable timestamp becomes 0, which makes this copy older than any
                        // timestamped local change. If it is deleted, isExpiredDeleted also treats
                        // it as old.
                        val updated: Long = values.getOrNull(5)?.toLongOrNull() ?: 0
                        val deleted: Boolean = values.getOrNull(6)?.toBoolean() ?: false
                        val favorite: Boolean = values.getOrNull(7)?.toBoolean() ?: false
                        val category: Int = values.getOrNull(8)?.toIntOrNull() ?: -1
                        // The file holds no ids, hence -1; resolveEntry supplies the local id when
                        // one matches.
                        return ExportedDataEntry(
                            -1,
                            description,
                            url,
                            username,
                            password,
                            extras,
                            updated,
                            deleted,
                            favorite,
                            category
                        )
                    }
                } catch (ex: Exception) {
                    if (ex is CancellationException) throw ex
                    AppLogger.forTag("SyncManager").error(ex, "Failed to deserialize entry")
                }
                return null
            }

            /**
             * Carries the repository id, which resolveEntry uses as the target for updates and
             * deletions.
             */
            fun fromVaultEntry(dataEntry: VaultEntry): ExportedDataEntry {
                return ExportedDataEntry(
                    dataEntry.id, dataEntry.description, dataEntry.url,
                    dataEntry.username, dataEntry.password, dataEntry.extras,
                    dataEntry.updated, dataEntry.deleted, dataEntry.favorite,
                    dataEntry.category
                )
            }
        }
    }

    /**
     * Being an IOException, it is caught by callers that catch IOException. sync() throws it when
     * no Drive service is available.
     */
    class SyncException(message: String = "", cause: Exception? = null) : IOException(message, cause)

    /**
     * Assigned at the start of each sync(). fetchRemoteEntries and writeFile read it, so running
     * them before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var driveServiceHelper: DriveHelper

    /**
     * Read once at construction and used as the Drive folder name and as the parent passed to
     * createFile.
     */
    private val appName = stringLookup.getString(R.string.app_name_constant)

    /**
     * Runs after diffEntries, so entries found only locally are added to the upload map without
     * being diffed. Keys are descriptions, so a local entry whose description is already in the
     * file is left to resolveEntry.
     */
    private fun addLocalEntries(
        serverEntries: MutableMap<String, ExportedDataEntry>,
        localEntries: Map<String, ExportedDataEntry>
    ) {
        for ((key, value) in localEntries) {
            if (serverEntries[key] == null) {
                AppLogger.forTag("SyncManager").debug("Adding local entry to server: %s", value.toString())
                serverEntries[value.description] = value
            }
        }
    }

    private suspend fun fetchLocalEntries(): Map<String, ExportedDataEntry> {
        AppLogger.forTag("SyncManager").debug("Start fetch local entries")
        // Takes only the first emission of the repository flow, and an empty flow gives an empty
        // map. Because the map is keyed by description, two local entries with the same
        // description collapse to the last one.
        val localMap = (dataEntryRepository.getAll().firstOrNull() ?: emptyList())
            .associateBy { it.description }
            .mapValues { ExportedDataEntry.fromVaultEntry(it.value) }
            .toMutableMap()
        AppLogger.forTag("SyncManager").debug("Done fetching local entries")
        return localMap
    }

    private data class RemoteData(
        val file: File,
        val serverEntries: MutableMap<String, ExportedDataEntry>
    )

    /**
     * Creates the folder and the file when absent, so a first sync starts from empty contents.
     * Blank lines, lines that fail to deserialize and entries with an empty description are
     * dropped. Entries sharing a description collapse to the last such line in the file.
     */
    private suspend fun fetchRemoteEntries(fileName: String): RemoteData =
        withContext(dispatcherProvider.io) {
            AppLogger.forTag("SyncManager").debug("Start fetch remote entries")
            if (!driveServiceHelper.hasFolder(appName)) {
                AppLogger.forTag("SyncManager").debug("Create folder")
                driveServiceHelper.createFolder(appName)
            }
            var file = driveServiceHelper.findFile(fileName)
            AppLogger.forTag("SyncManager").debug("found file $file")
            if (file == null) {
                file = driveServiceHelper.createFile(appName, fileName)
                AppLogger.forTag("SyncManager").debug("Create file $file")
            }
            val contents: String = driveServiceHelper.readFile(file.id)
            AppLogger.forTag("SyncManager").debug("Read contents :$contents")
            val serverEntries = contents
                .split("\n")
                .asSequence()
                .filter { it.isNotBlank() }
                .map {
                    AppLogger.forTag("SyncManager").debug("Deserializing: $it")
                    ExportedDataEntry.deserialize(it, appCrypto).also { entry ->
                        AppLogger.forTag("SyncManager").debug("Deserialized: $entry")
                    }
                }
                .filterNotNull()
                .filter { it.description.isNotEmpty() }
                .associateBy { it.description } // Преобразуем в Map
                .toMutableMap()
            AppLogger.forTag("SyncManager").debug("Filtered entries: $serverEntries")
            AppLogger.forTag("SyncManager").debug("Done fetching remote entries")
            return@withContext RemoteData(file, serverEntries)
        }

    /**
     * Resolves a server entry against the corresponding local entry,
     * using the entry with the latest `updated` time as the final decision maker.
     *
     * @param server the server entry to merge with the local data.
     * @param local the corresponding local entry to merge with the server data.
     * @param updates the local updates that need to be applied.
     * @param serverEntries the server entries, modified in place.
     */
    private fun resolveEntry(
        server: ExportedDataEntry,
        local: ExportedDataEntry,
        updates: Updates,
        serverEntries: MutableMap<String, ExportedDataEntry>
    ) {
        // Three cases on updated. If the server copy is newer, its change is applied locally and
        // it stays in the map for upload. If the local copy is newer, it replaces the server copy
        // so it is uploaded. If they are equal, nothing changes. Example: server updated=200 and
        // deleted=false against local updated=100 adds the server content under the local id to
        // updatedEntries.
        if (server.updated > local.updated) {
            if (server.deleted) {
                AppLogger.forTag("SyncManager").debug("Removing deleted server entry: %s", server.toString())
                updates.deletedEntries.add(local.id) // Помечаем для удаления
            } else {
                AppLogger.forTag("SyncManager").debug("Updating newer server entry: %s", server.toString())
                // Server entries carry id -1, which toVaultEntry turns into 0. Without copy(id =
                // local.id) the update would not target the matching local row.
                updates.updatedEntries.add(server.copy(id = local.id).toVaultEntry()) // Помечаем для обновления
            }
        } else if (server.updated < local.updated) {
            // Returning skips the final put, which would otherwise put the server copy back over
            // the local one.
            serverEntries[local.description] = local
            return
        } else {
            AppLogger.forTag("SyncManager").debug("Ignoring not changed entry: %s", server.toString())
        }
        // Reached in the server-newer and equal cases. It only reassigns an existing key and adds
        // none while diffEntries iterates the map.
        serverEntries[server.description] = server
    }

    /**
     * Server-only means no local entry has this description. A deleted one stays in the upload map
     * as a tombstone until isExpiredDeleted drops it. A live one becomes an insert with id 0 and
     * stays in the map unchanged.
     */
    private fun handleServerOnly(
        server: ExportedDataEntry,
        serverEntries: MutableMap<String, ExportedDataEntry>,
        updates: Updates
    ) {
        if (server.deleted) {
            AppLogger.forTag("SyncManager").debug("Ignoring server deleted entry: %s", server.toString())
            serverEntries[server.description] = server
        } else {
            updates.insertedEntries.add(server.toVaultEntry())
        }
    }

    private fun diffEntries(
        serverEntries: MutableMap<String, ExportedDataEntry>,
        localEntries: Map<String, ExportedDataEntry>
    ): Updates {
        val updates = Updates()
        // resolveEntry and handleServerOnly write into this map during the loop, but only under
        // keys it already holds.
        for ((key, value) in serverEntries) {
            val local = localEntries[key]
            if (local == null) {
                handleServerOnly(value, serverEntries, updates)
            } else {
                resolveEntry(value, local, updates, serverEntries)
            }
        }
        return updates
    }

    private fun isExpiredDeleted(entry: ExportedDataEntry): Boolean {
        // Age is now minus updated, in milliseconds. The test is strictly greater, so an entry
        // deleted exactly retentionMillis ago is still kept.
        return entry.deleted && System.currentTimeMillis() - entry.updated > DeletedEntryPolicy.retentionMillis()
    }

    // No preparation is currently done
    private fun prepareEntries(
        serverEntries: MutableMap<String, ExportedDataEntry>,
        localEntries: Map<String, ExportedDataEntry>
    ) {
    }


    /**
     * Determines if a given entry should be backed up. If the entry is marked as deleted
     * and its `updated` timestamp is older than the retention period, it will not be backed up.
     * Otherwise, it will be encrypted into a string for backup.
     *
     * @param entry The ExportedDataEntry object that needs to be checked and potentially backed up.
     * @return A string representing the encrypted entry if it is eligible for backup, or null if
     *              it is ineligible for backup.
     */
    private fun backupEntry(entry: ExportedDataEntry): String? {
        // The only place where a deleted entry leaves the file: an expired tombstone is left out
        // of the rewritten contents.
        return if (isExpiredDeleted(entry)) {
            // Если удалённая запись старше срока хранения, не добавляем в бэкап
            AppLogger.forTag("SyncManager").debug("Not backing up deleted entry older than 30 days: $entry")
            null
        } else {
            // Иначе возвращаем её зашифрованное строковое представление
            AppLogger.forTag("SyncManager").debug("Backing up entry: $entry")
            entry.toEncryptedString(appCrypto)
        }
    }

    /**
     * Order matters here. Diffing first keeps the updates limited to entries from the file.
     * Local-only entries then join the map that writeFile uploads, and the repository changes go
     * out in a single applyUpdates call.
     */
    private suspend fun commitChanges(
        serverEntries: MutableMap<String, ExportedDataEntry>,
        localEntries: Map<String, ExportedDataEntry>
    ) {
        prepareEntries(serverEntries, localEntries)
        val updates = diffEntries(serverEntries, localEntries)
        addLocalEntries(serverEntries, localEntries)
        dataEntryRepository.applyUpdates(
            upsert = updates.insertedEntries,
            update = updates.updatedEntries,
            delete = updates.deletedEntries
        )
    }

    /**
     * Updates a file in the Google Drive folder for the application with the current data entries.
     *
     * @param file the file whose content will be updated
     * @param fileName the name of the file being updated
     * @param serverEntries a map containing the server entries, where the key is the entry description
     *                      and the value is an ExportedDataEntry object representing the updated data
     */
    private fun writeFile(
        file: File,
        fileName: String,
        serverEntries: Map<String, ExportedDataEntry>
    ) {
        // Rewrites the whole file from the map: every surviving entry joined with "\n", plus a
        // final "\n".
        val backupList = serverEntries.values.mapNotNull { backupEntry(it) }
        driveServiceHelper.updateFile(
            file.id,
            fileName,
            "${backupList.joinToString("\n")}\n"
        )
    }

    /**
     * Returns without syncing, and without touching lastSync, when there is no seed or its hash is
     * null. A missing Drive service throws SyncException instead.
     */
    override suspend fun sync() {
        withContext(dispatcherProvider.io) {
            // Get file name
            val userKey: String = securePreferences.cryptoSeed ?: return@withContext
            val hashedKey: String = userKey.stretchHash() ?: return@withContext
            // The name depends on the hashed seed, so a different seed reads and writes a
            // different file.
            val fileName = "Vault_$hashedKey.txt"

            // Get drive's resource service
            driveServiceHelper = driveManager.createDriveService()
                ?: throw SyncException("Unable to get drive resource client")
            val remoteData = fetchRemoteEntries(fileName)

            // Called only after the remote file has been read, so a Drive failure while fetching
            // returns before this call.
            dataEntryRepository.prepareForSync()

            val localEntries = fetchLocalEntries()
            commitChanges(remoteData.serverEntries, localEntries)
            // Runs after the repository changes are applied. An exception at either step
            // propagates out and skips the lastSync update below.
            writeFile(remoteData.file, fileName, remoteData.serverEntries)
            AppLogger.forTag("SyncManager").debug("Sync complete")
            securePreferences.lastSync = System.currentTimeMillis()
        }
    }
}
