/*
 * Suspending contract that restores the entry with the given id.
 */
package app.domain.usecase

interface RestoreEntryUseCase {
    suspend fun execute(id: Int)
}
