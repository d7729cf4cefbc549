package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.controller.ServerAddressController
import com.talmeza.shared.domain.server.ServerConnectionCheckResult

/**
 * Adapts a saved-server connection check into a suspend function value; it holds no state of its
 * own and adds no error handling.
 */
private class AndroidNativeNavigationAppCheckSavedServer(
    private val controller: ServerAddressController,
) : suspend (String) -> ServerConnectionCheckResult {
    override suspend fun invoke(serverId: String): ServerConnectionCheckResult =
        controller.checkSavedServer(serverId)
}
