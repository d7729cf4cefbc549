/*
 * Sets the favourite repository by name through the repository and returns the String? value it
 * reports.
 */
package com.talmeza.shared.domain.appcenter.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepository

/** Sets the favourite repository. */
class SetApplicationCenterFavouriteRepositoryUseCase(
    private val repository: ApplicationCenterRepository,
) {
    /**
     * The name is passed through untrimmed and unchecked.
     */
    suspend operator fun invoke(repositoryName: String): AppResult<String?> =
        repository.setFavouriteRepository(repositoryName)
}
