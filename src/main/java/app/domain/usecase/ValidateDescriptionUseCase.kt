/*
 * Suspending check of a title string that returns a Boolean verdict.
 */
package app.domain.usecase

interface ValidateDescriptionUseCase {
    suspend fun execute(title: String): Boolean
}
