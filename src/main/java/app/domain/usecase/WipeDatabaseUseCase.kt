/*
 * Suspending contract that wipes the database and reports a Boolean result.
 */
package app.domain.usecase

interface WipeDatabaseUseCase {
    suspend fun execute(): Boolean
}
