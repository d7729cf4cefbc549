/*
 * Holds one server's URLs, preferred connection mode, TLS policy and addresses as an immutable
 * value; as a data class, two instances are equal when every field matches.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.domain.server.ConnectionMode
import com.talmeza.shared.domain.server.ServerConnectionAddress
import com.talmeza.shared.network.tls.TlsPolicy

internal data class ObservedServerAuthConfig(
    val serverId: String,
    val localBaseUrl: String,
    val remoteBaseUrl: String?,
    val preferredConnectionMode: ConnectionMode,
    val tlsPolicy: TlsPolicy,
    val addresses: List<ServerConnectionAddress>,
    val fixedBaseUrl: String?,
)
