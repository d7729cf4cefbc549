package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterCatalogRequest
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepositoryPage
import com.talmeza.shared.domain.appcenter.usecase.LoadApplicationCenterRepositoriesUseCase

/**
 * Uses the same request type as the catalog wrapper, so one request value can drive both catalog
 * and repository loads.
 */
internal class ApplicationCenterControllerLoadRepositories(
    private val useCase: LoadApplicationCenterRepositoriesUseCase,
) : suspend (ApplicationCenterCatalogRequest) -> AppResult<ApplicationCenterRepositoryPage> {
    /**
     * The request is passed on unchanged, and the repository page comes back inside the use case's
     * AppResult.
     */
    override suspend operator fun invoke(
        request: ApplicationCenterCatalogRequest,
    ): AppResult<ApplicationCenterRepositoryPage> = useCase(request)
}
