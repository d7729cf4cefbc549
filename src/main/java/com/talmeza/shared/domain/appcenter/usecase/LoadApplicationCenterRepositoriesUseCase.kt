/*
 * Loads a page of repositories by forwarding the same request type the catalog uses to
 * loadRepositories, and returns that AppResult unchanged.
 */
package com.talmeza.shared.domain.appcenter.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterCatalogRequest
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepository
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepositoryPage

/** Loads a page of repositories for the given request. */
class LoadApplicationCenterRepositoriesUseCase(
    private val repository: ApplicationCenterRepository,
) {
    /**
     * Taking ApplicationCenterCatalogRequest lets one request value drive both the catalog and the
     * repository listing.
     */
    suspend operator fun invoke(
        request: ApplicationCenterCatalogRequest,
    ): AppResult<ApplicationCenterRepositoryPage> =
        repository.loadRepositories(request)
}
