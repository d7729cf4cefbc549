/*
 * Applies an edited name, URLs, connection mode and TLS policy to a stored server profile and to
 * every profile sharing its node id. Inputs are normalized once, then copied onto each match, and
 * the profile is re-read at the end.
 */
package com.talmeza.shared.domain.server.usecase

import com.talmeza.shared.domain.server.ConnectionMode
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.network.tls.TlsPolicy

class UpdateServerProfileUseCase(
    private val serverRepository: ServerRepository,
) {
    suspend operator fun invoke(
        serverId: String,
        name: String,
        localBaseUrl: String,
        remoteBaseUrl: String?,
        preferredConnectionMode: ConnectionMode,
        tlsPolicy: TlsPolicy = TlsPolicy.Strict,
    ): ServerProfile? {
        // An unknown id returns null before anything is written.
        val current = serverRepository.getServerProfile(serverId) ?: return null
        val normalizedName = name.trim()
        val normalizedLocalBaseUrl = localBaseUrl.trim().trimEnd(*charArrayOf())
        // A null, empty or whitespace-only remote URL becomes null; for example "  " trims to ""
        // and ifBlank yields null.
        val normalizedRemoteBaseUrl = remoteBaseUrl?.trim()?.trimEnd(*charArrayOf()).orEmpty().ifBlank { null }
        // Without a remote URL the mode is forced to LOCAL, whatever the caller preferred.
        val resolvedConnectionMode = if (normalizedRemoteBaseUrl == null) ConnectionMode.LOCAL else preferredConnectionMode

        // Every profile belonging to the same node receives the updated settings.
        val targetIds = serverRepository.getServerProfiles()
            .filter { it.nodeId == current.nodeId }
        targetIds.forEach { profile ->
            serverRepository.upsertServerProfile(
                profile.copy(
                    name = normalizedName,
                    localBaseUrl = normalizedLocalBaseUrl,
                    remoteBaseUrl = normalizedRemoteBaseUrl,
                    preferredConnectionMode = resolvedConnectionMode,
                    tlsPolicy = tlsPolicy,
                ),
            )
        }
        // Re-reading returns the profile as stored after the writes, not a local copy.
        return serverRepository.getServerProfile(serverId)
    }
}
