package com.talmeza.shared.domain.server

import com.talmeza.shared.network.tls.TlsPolicy
import kotlinx.serialization.Serializable

/**
 * Persisted server/node identity with address metadata.
 */
@Serializable
data class ServerNode(
    val nodeId: String,
    val name: String,
    val localBaseUrl: String,
    val remoteBaseUrl: String? = null,
    val preferredConnectionMode: ConnectionMode = ConnectionMode.AUTO,
    val tlsPolicy: TlsPolicy = TlsPolicy.Strict,
    val serverIdentityFingerprint: String? = null,
    /** Additional stored base URLs (distinct from [addresses]). */
    val alternateBaseUrls: List<String> = emptyList(),
    /** Known connection addresses for this server. */
    val addresses: List<ServerConnectionAddress> = emptyList(),
    /** Optional base URL pinned for this server. */
    val fixedBaseUrl: String? = null,
    /** Preference used when choosing between candidate base URLs. */
    val connectionPreference: ConnectionPreference = ConnectionPreference.SPEED_FIRST,
)
