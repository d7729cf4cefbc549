package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterDetail
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.usecase.LoadApplicationCenterDetailUseCase

/**
 * Adapts the detail use case so one item selected in the list can be passed in directly.
 */
internal class ApplicationCenterControllerLoadDetail(
    private val useCase: LoadApplicationCenterDetailUseCase,
) : suspend (ApplicationCenterItem) -> AppResult<ApplicationCenterDetail> {
    /**
     * The same item instance goes to the use case, and its AppResult comes back unchanged.
     */
    override suspend operator fun invoke(item: ApplicationCenterItem): AppResult<ApplicationCenterDetail> = useCase(item)
}
