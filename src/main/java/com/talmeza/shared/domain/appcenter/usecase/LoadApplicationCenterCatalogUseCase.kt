/*
 * Passes a catalog request unchanged to the repository's loadCatalog and returns its AppResult as
 * is, with no checks or mapping at this layer.
 */
package com.talmeza.shared.domain.appcenter.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterCatalogRequest
import com.talmeza.shared.domain.appcenter.ApplicationCenterPage
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepository

/** Loads a catalog page for the given request. */
class LoadApplicationCenterCatalogUseCase(
    private val repository: ApplicationCenterRepository,
) {
    /**
     * The request is forwarded exactly as received, with no validation here.
     */
    suspend operator fun invoke(
        request: ApplicationCenterCatalogRequest,
    ): AppResult<ApplicationCenterPage> = repository.loadCatalog(request)
}
