package cn.garlerix.mafeiuk.composeapp.ui.server

import com.talmeza.shared.domain.server.ServerProfile

/** Profiles in scope, split into the active account, accounts on the same server and other servers. */
internal data class ServerAccountScope(
    val profiles: List<ServerProfile>,
    val active: ServerProfile?,
    val sameServer: List<ServerProfile>,
    val otherServers: List<ServerProfile>,
    val addAccountTarget: ServerProfile?,
)
