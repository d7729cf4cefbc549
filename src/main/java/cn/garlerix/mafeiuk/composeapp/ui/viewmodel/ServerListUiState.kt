/*
 * Holds the server list state; by default no profiles are loaded, none is active or being edited,
 * and saving is Idle.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

import com.talmeza.shared.domain.server.ServerProfile

data class ServerListUiState(
    val serverProfiles: List<ServerProfile> = emptyList(),
    val activeServerId: String? = null,
    val saveResult: SaveServerResult = SaveServerResult.Idle,
    val editingServer: ServerProfile? = null
)
