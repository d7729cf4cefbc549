/*
 * Connection details for a server's terminal: socket URL, origin, credentials and TLS policy,
 * writable by default.
 */
package com.talmeza.shared.domain.terminal

import com.talmeza.shared.network.tls.TlsPolicy

data class TerminalEndpoint(
    val serverId: String,
    val serverName: String,
    val webSocketUrl: String,
    val origin: String,
    val sessionCookie: String,
    val csrfToken: String,
    val tlsPolicy: TlsPolicy,
    val readOnly: Boolean = false,
)
