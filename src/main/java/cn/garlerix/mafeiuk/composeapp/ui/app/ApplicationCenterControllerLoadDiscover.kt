package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterDiscover
import com.talmeza.shared.domain.appcenter.usecase.LoadApplicationCenterDiscoverUseCase

// Calls the use case with its default argument.
internal class ApplicationCenterControllerLoadDiscover(
    private val useCase: LoadApplicationCenterDiscoverUseCase,
) : suspend () -> AppResult<ApplicationCenterDiscover> {
    /**
     * No argument is given here, so any change to the use case's default changes this call too.
     */
    override suspend operator fun invoke(): AppResult<ApplicationCenterDiscover> = useCase()
}
