package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem
import com.talmeza.shared.domain.appcenter.usecase.RemoveApplicationCenterPreviousRecordsUseCase

/**
 * Adapts the previous-records removal use case to a suspend function type; the item list goes
 * through exactly as given, including empty or duplicate entries.
 */
internal class ApplicationCenterWorkspaceControllerRemovePreviousRecords(
    private val useCase: RemoveApplicationCenterPreviousRecordsUseCase,
) : suspend (List<ApplicationCenterWorkspaceItem>) -> AppResult<Unit> {
    override suspend operator fun invoke(items: List<ApplicationCenterWorkspaceItem>): AppResult<Unit> {
        return useCase(items)
    }
}
