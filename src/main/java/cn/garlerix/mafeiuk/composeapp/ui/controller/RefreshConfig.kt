/*
 * Carries one server's base URLs, connection mode and TLS policy; only remoteBaseUrl may be null.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.domain.server.ConnectionMode
import com.talmeza.shared.network.tls.TlsPolicy

internal data class RefreshConfig(
    val serverId: String,
    val localBaseUrl: String,
    val remoteBaseUrl: String?,
    val preferredConnectionMode: ConnectionMode,
    val tlsPolicy: TlsPolicy,
)
