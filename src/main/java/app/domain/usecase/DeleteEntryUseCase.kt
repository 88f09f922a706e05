/*
 * Suspending contract that deletes the entry with the given id.
 */
package app.domain.usecase

interface DeleteEntryUseCase {
    suspend fun execute(id: Int)
}
