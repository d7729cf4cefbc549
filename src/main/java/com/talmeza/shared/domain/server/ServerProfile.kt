/*
 * Holds one saved server entry and splits it into two views: a ServerNode with the addressing and
 * TLS settings, and a ConnectionProfile with the account identity. A field added here reaches
 * neither view unless it is also mapped.
 */
package com.talmeza.shared.domain.server

import com.talmeza.shared.network.tls.TlsPolicy
import kotlinx.serialization.Serializable

/**
 * Only id, nodeId, name and localBaseUrl lack defaults, so decoded data missing other keys gets
 * AUTO mode, strict TLS, API-key auth and speed-first preference.
 */
@Serializable
data class ServerProfile(
    val id: String,
    val nodeId: String,
    val name: String,
    val localBaseUrl: String,
    val remoteBaseUrl: String? = null,
    val preferredConnectionMode: ConnectionMode = ConnectionMode.AUTO,
    val tlsPolicy: TlsPolicy = TlsPolicy.Strict,
    val authMode: AuthMode = AuthMode.API_KEY,
    val accountIdentity: String? = null,
    val accountLabel: String? = null,
    val serverIdentityFingerprint: String? = null,
    val alternateBaseUrls: List<String> = emptyList(),
    val addresses: List<ServerConnectionAddress> = emptyList(),
    val fixedBaseUrl: String? = null,
    val connectionPreference: ConnectionPreference = ConnectionPreference.SPEED_FIRST
) {
    /**
     * Alias of id, so profileId and id never differ.
     */
    val profileId: String get() = id

    /**
     * Leaves out id, authMode, accountIdentity and accountLabel.
     */
    fun toNode(): ServerNode = ServerNode(
        nodeId = nodeId,
        name = name,
        localBaseUrl = localBaseUrl,
        remoteBaseUrl = remoteBaseUrl,
        preferredConnectionMode = preferredConnectionMode,
        tlsPolicy = tlsPolicy,
        serverIdentityFingerprint = serverIdentityFingerprint,
        alternateBaseUrls = alternateBaseUrls,
        addresses = addresses,
        fixedBaseUrl = fixedBaseUrl,
        connectionPreference = connectionPreference,
    )

    /**
     * Passes name as displayName and leaves out authMode and every connection setting.
     */
    fun toConnectionProfile(): ConnectionProfile = ConnectionProfile(
        profileId = profileId,
        nodeId = nodeId,
        displayName = name,
        accountIdentity = accountIdentity,
        accountLabel = accountLabel,
    )
}
