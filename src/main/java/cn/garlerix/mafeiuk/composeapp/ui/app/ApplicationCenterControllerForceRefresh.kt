package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.usecase.RefreshApplicationCenterUseCase

/**
 * Wraps the refresh use case as a no-argument suspend function returning AppResult<Unit>.
 */
internal class ApplicationCenterControllerForceRefresh(
    private val useCase: RefreshApplicationCenterUseCase,
) : suspend () -> AppResult<Unit> {
    /**
     * Failures come back inside the AppResult, not as thrown errors from this wrapper.
     */
    override suspend operator fun invoke(): AppResult<Unit> = useCase()
}
