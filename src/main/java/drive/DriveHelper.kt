/*
 * Wraps a Drive client with blocking helpers that read, create, find and overwrite files and
 * folders, each making one synchronous request through execute(). Name lookups build a Drive query
 * through escapeQuery and return only the first match. escapeQuery doubles backslashes before
 * escaping quotes, so O'Brien becomes O\'Brien and the backslashes it inserts are not doubled
 * again. createFile needs findFolder to resolve its parent by name. updateFile expects an ID from
 * findFile or createFile.
 */
package drive

import com.google.api.client.http.ByteArrayContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import logging.AppLogger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class DriveHelper(private val driveService: Drive) {

    fun readFile(fileId: String): String {
        AppLogger.forTag("DriveHelper")
            .info("Reading file [$fileId] on thread [${Thread.currentThread().name}]")

        // Fetches the file's content rather than its metadata; the stream is closed when the
        // reader below is closed by use.
        val inputStream = this.driveService.files().get(fileId).executeMediaAsInputStream()

        val buffer = BufferedReader(InputStreamReader(inputStream), 64 * 1024)

        // Lines are rejoined with \n and one \n is appended, so CRLF endings become LF and a final
        // newline is added: "a" and "a\n" both give "a\n", and an empty file gives "\n".
        return buffer.use { reader ->
            reader.lineSequence()
                .joinToString("\n")
        } + "\n"
    }

    /**
     * Creates [name] under the [root] folder.
     */
    fun createFile(root: String, name: String, mimeType: String = "text/plain"): File {
        // The inner return exits createFile with the created File; a parent folder that is not
        // found throws rather than creating the file elsewhere.
        return findFolder(root)?.let { folder ->
            AppLogger.forTag("DriveHelper")
                .info("Creating file [$name] on thread [${Thread.currentThread().name}]")

            return driveService.files().create(
                File().setParents(listOf(folder.getId()))
                    .setMimeType(mimeType)
                    .setName(name)
            )
                .execute() ?: throw IOException("Null result when requesting file creation.")
        } ?: throw IOException("Null folder creating file [$name]")
    }

    fun findFolder(name: String): File? {
        return driveService.files()
            .list()
            .setQ("name = '${escapeQuery(name)}' and mimeType = 'application/vnd.google-apps.folder' and trashed = false")
            .setSpaces("drive")
            .setFields("files(id, name, trashed)")
            .execute()
            ?.files
            ?.firstOrNull()
    }

    fun createFolder(folderName: String): File {
        AppLogger.forTag("DriveHelper")
            .info("Creating folder [$folderName] on thread [${Thread.currentThread().name}]")

        val metadata =
            File().apply {
                name = folderName
                mimeType = "application/vnd.google-apps.folder"
            }

        // Only the id field is requested, so other fields of the returned File are unset.
        return driveService.files().create(metadata).setFields("id").execute()
    }

    fun hasFolder(name: String): Boolean {

        val result = driveService
            .files()
            .list()
            .setQ("name = '${escapeQuery(name)}' and mimeType = 'application/vnd.google-apps.folder' and trashed = false")
            .setSpaces("drive")
            .setFields("files(id, name, trashed)")
            .execute()

        // A null response or a null file list counts as no folder.
        return result?.files?.isNotEmpty() == true
    }

    fun findFile(filename: String, mimeType: String = "text/plain"): File? {
        return driveService.files()
            .list()
            .setQ("name = '${escapeQuery(filename)}' and mimeType = '${escapeQuery(mimeType)}' and trashed = false")
            .setSpaces("drive")
            .setFields("files(id, name, trashed)")
            .execute()
            ?.files
            ?.firstOrNull()
    }

    /**
     * Save the content to the given file
     */
    fun updateFile(fileId: String, name: String, content: String, mimeType: String = "text/plain"): File {
        AppLogger.forTag("DriveHelper")
            .info("Saving file [$name] on thread [${Thread.currentThread().name}]")

        // The text becomes the request body, so the update replaces the file's content and also
        // sets its name.
        val contentStream = ByteArrayContent.fromString(mimeType, content)

        return driveService.files()
            .update(
                fileId, File().setName(name),
                contentStream
            ).execute()
    }

    /**
     * Escapes a value for use inside a single-quoted Drive query string.
     */
    private fun escapeQuery(value: String): String =
        value.replace("\\", "\\\\").replace("'", "\\'")

}
