package com.talmeza.shared.domain.server

import com.talmeza.shared.network.tls.TlsPolicy

/**
 * Combined configuration of a server node: its name, addresses, connection preferences and TLS
 * settings.
 */
data class MergedServerNodeConfiguration(
    val name: String,
    val localBaseUrl: String,
    val remoteBaseUrl: String?,
    val alternateBaseUrls: List<String>,
    val preferredConnectionMode: ConnectionMode,
    val tlsPolicy: TlsPolicy,
    val serverIdentityFingerprint: String?,
    val addresses: List<ServerConnectionAddress>,
    val fixedBaseUrl: String?,
    val connectionPreference: ConnectionPreference,
)
