/*
 * Loads the workspace summary by delegating to the repository's loadWorkspaceSummary, with no
 * arguments and no transformation.
 */
package com.talmeza.shared.domain.appcenter.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepository
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceSummary

/**
 * Holds only the repository it forwards to.
 */
class LoadApplicationCenterWorkspaceSummaryUseCase(
    private val repository: ApplicationCenterRepository,
) {
    suspend operator fun invoke(): AppResult<ApplicationCenterWorkspaceSummary> =
        repository.loadWorkspaceSummary()
}
