package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspacePage
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceRequest
import com.talmeza.shared.domain.appcenter.usecase.LoadApplicationCenterWorkspaceUseCase

/**
 * Adapts the workspace use case to a function of one request, so the workspace controller holds
 * only the function.
 */
internal class ApplicationCenterWorkspaceControllerLoadWorkspace(
    private val useCase: LoadApplicationCenterWorkspaceUseCase,
) : suspend (ApplicationCenterWorkspaceRequest) -> AppResult<ApplicationCenterWorkspacePage> {
    /**
     * The request is passed on unchanged, so its paging values must be set by the caller before
     * this call.
     */
    override suspend operator fun invoke(
        request: ApplicationCenterWorkspaceRequest,
    ): AppResult<ApplicationCenterWorkspacePage> = useCase(request)
}
