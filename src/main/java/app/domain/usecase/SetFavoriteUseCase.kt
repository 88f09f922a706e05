/*
 * Suspending contract that sets the favorite flag of the entry with this id.
 */
package app.domain.usecase

interface SetFavoriteUseCase {
    suspend fun execute(id: Int, isFavorite: Boolean)
}
