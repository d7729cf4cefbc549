package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.usecase.ProbeApplicationCenterActionCenterUseCase

/**
 * Wraps the probe use case as a no-argument suspend function, so callers hold no reference to the
 * use case type.
 */
internal class ApplicationCenterControllerProbeActionCenter(
    private val useCase: ProbeApplicationCenterActionCenterUseCase,
) : suspend () -> AppResult<Boolean> {
    /**
     * The AppResult is returned unchanged, so failures reach the caller without being caught here.
     */
    override suspend operator fun invoke(): AppResult<Boolean> = useCase()
}
