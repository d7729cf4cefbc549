package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.serverpower.ServerPowerAction

internal class MaFeiUkHomeDrawerRequestServerPowerAction(
    private val appState: CommonAppState,
    private val controller: AndroidAppHostController,
) : suspend (ServerPowerAction) -> AppResult<Unit> {
    override suspend fun invoke(action: ServerPowerAction): AppResult<Unit> {
        // With no active server, returns ActiveServerNotFound instead of issuing a power request.
        val serverId = appState.activeServer?.id ?: return AppResult.Error(AppError.ActiveServerNotFound)
        // The server id is read when the action is invoked, not when the closure is built.
        return controller.runtime.requestServerPowerAction(serverId, action)
    }
}
