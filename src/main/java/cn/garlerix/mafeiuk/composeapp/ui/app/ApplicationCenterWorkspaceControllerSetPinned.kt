package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.usecase.SetApplicationCenterPinnedUseCase

/**
 * Exposes the pinned-state use case as a suspend function taking one item; the Boolean result
 * comes straight from the use case.
 */
internal class ApplicationCenterWorkspaceControllerSetPinned(
    private val useCase: SetApplicationCenterPinnedUseCase,
) : suspend (ApplicationCenterItem) -> AppResult<Boolean> {
    override suspend operator fun invoke(item: ApplicationCenterItem): AppResult<Boolean> {
        return useCase(item)
    }
}
