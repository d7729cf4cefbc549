package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceSummary
import com.talmeza.shared.domain.appcenter.usecase.LoadApplicationCenterWorkspaceSummaryUseCase

/**
 * Wraps the workspace summary use case as a no-argument suspend function.
 */
internal class ApplicationCenterControllerLoadWorkspaceSummary(
    private val useCase: LoadApplicationCenterWorkspaceSummaryUseCase,
) : suspend () -> AppResult<ApplicationCenterWorkspaceSummary> {
    /**
     * The summary is returned as the use case gives it, with failures kept inside the AppResult.
     */
    override suspend operator fun invoke(): AppResult<ApplicationCenterWorkspaceSummary> = useCase()
}
