/*
 * Function object passed to combine in ServerController that builds ServerListUiState from the
 * four flows. A null saveResult becomes Idle. The edited profile is looked up by id in the current
 * list, so an id that is no longer there yields null.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SaveServerResult
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ServerListUiState
import com.talmeza.shared.domain.server.ServerProfile

/**
 * Combines the server list inputs into a [ServerListUiState], resolving the profile being edited.
 */
internal class ServerControllerCombineUiState :
    suspend (List<ServerProfile>, String?, SaveServerResult?, String?) -> ServerListUiState {
    override suspend fun invoke(
        profiles: List<ServerProfile>,
        activeId: String?,
        saveResult: SaveServerResult?,
        editingServerId: String?,
    ): ServerListUiState = ServerListUiState(
        profiles,
        activeId,
        saveResult ?: SaveServerResult.Idle,
        profiles.firstOrNull { it.id == editingServerId },
    )
}
