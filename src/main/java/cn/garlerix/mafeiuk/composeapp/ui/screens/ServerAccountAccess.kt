package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ServerListUiState
import com.talmeza.shared.domain.server.ServerProfile

/**
 * True when another saved profile shares this profile's server node, so removing this profile
 * removes only an account and keeps the server.
 */
internal fun ServerProfile.isSameServerAccount(profiles: List<ServerProfile>): Boolean =
    profiles.any { it.id != id && it.nodeId == nodeId }

/**
 * Whether a saved server can only be reached after upgrading. The saved server list carries no
 * access restriction (Pro gates only WebGUI access), so every saved server stays reachable.
 */
@Suppress("UNUSED_PARAMETER")
internal fun isServerAccessLocked(profile: ServerProfile, serverUiState: ServerListUiState): Boolean = false
