package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterCatalogRequest
import com.talmeza.shared.domain.appcenter.ApplicationCenterPage
import com.talmeza.shared.domain.appcenter.usecase.LoadApplicationCenterCatalogUseCase

/**
 * Adapts the catalog use case to a function of one request, so the controller holds the function,
 * not the use case type.
 */
internal class ApplicationCenterControllerLoadCatalog(
    private val useCase: LoadApplicationCenterCatalogUseCase,
) : suspend (ApplicationCenterCatalogRequest) -> AppResult<ApplicationCenterPage> {
    /**
     * The request goes through unchanged, so its paging and filter values must already be valid
     * when passed in.
     */
    override suspend operator fun invoke(request: ApplicationCenterCatalogRequest): AppResult<ApplicationCenterPage> =
        useCase(request)
}
