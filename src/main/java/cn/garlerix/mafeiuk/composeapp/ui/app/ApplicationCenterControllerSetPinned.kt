package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.usecase.SetApplicationCenterPinnedUseCase

/**
 * Adapts the pin use case to a function of one item, so the controller can be handed any suspend
 * function of that shape.
 */
internal class ApplicationCenterControllerSetPinned(
    private val useCase: SetApplicationCenterPinnedUseCase,
) : suspend (ApplicationCenterItem) -> AppResult<Boolean> {
    /**
     * The item goes to the use case as given, and its AppResult comes back unchanged.
     */
    override suspend operator fun invoke(item: ApplicationCenterItem): AppResult<Boolean> = useCase(item)
}
