/*
 * Loads one workspace page by forwarding a workspace request to the repository's loadWorkspace and
 * returning that AppResult unchanged.
 */
package com.talmeza.shared.domain.appcenter.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepository
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspacePage
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceRequest

/** Loads a workspace page for the given request. */
class LoadApplicationCenterWorkspaceUseCase(
    private val repository: ApplicationCenterRepository,
) {
    /**
     * Uses its own request type, separate from the catalog request, and passes it through
     * unchecked.
     */
    suspend operator fun invoke(
        request: ApplicationCenterWorkspaceRequest,
    ): AppResult<ApplicationCenterWorkspacePage> = repository.loadWorkspace(request)
}
