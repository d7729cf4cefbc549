package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterAvailability
import com.talmeza.shared.domain.appcenter.usecase.CheckApplicationCenterAvailabilityUseCase

/**
 * Adapts the availability check so the caller chooses on each call whether to force a refresh.
 */
internal class ApplicationCenterControllerCheckAvailability(
    private val useCase: CheckApplicationCenterAvailabilityUseCase,
) : suspend (Boolean) -> AppResult<ApplicationCenterAvailability> {
    /**
     * The forceRefresh flag goes through unchanged, so what true or false does is up to the use
     * case.
     */
    override suspend operator fun invoke(forceRefresh: Boolean): AppResult<ApplicationCenterAvailability> =
        useCase(forceRefresh)
}
