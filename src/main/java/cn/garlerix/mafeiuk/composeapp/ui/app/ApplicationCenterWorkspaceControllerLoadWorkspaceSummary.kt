package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceSummary
import com.talmeza.shared.domain.appcenter.usecase.LoadApplicationCenterWorkspaceSummaryUseCase

/**
 * Wraps the workspace summary use case as a plain suspend function value, so callers depend only
 * on the function type and any result or failure passes through unchanged.
 */
internal class ApplicationCenterWorkspaceControllerLoadWorkspaceSummary(
    private val useCase: LoadApplicationCenterWorkspaceSummaryUseCase,
) : suspend () -> AppResult<ApplicationCenterWorkspaceSummary> {
    override suspend operator fun invoke(): AppResult<ApplicationCenterWorkspaceSummary> {
        return useCase()
    }
}
