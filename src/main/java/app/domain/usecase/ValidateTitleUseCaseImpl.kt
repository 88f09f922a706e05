/*
 * Answers whether a title is valid by passing it to the repository's isValidDescription check.
 */
package app.domain.usecase

import repository.DataEntryRepository

class ValidateTitleUseCaseImpl(
    private val repository: DataEntryRepository
) : ValidateDescriptionUseCase {
    override suspend fun execute(title: String): Boolean {
        return repository.isValidDescription(title)
    }
}
