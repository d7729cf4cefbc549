/*
 * Saves a server profile from user input. It trims the inputs and looks for existing profiles
 * whose addresses match. With no match it creates a new profile; otherwise it updates the matched
 * profile together with every profile that shares its node id. All reads and writes go through the
 * injected ServerRepository, and both paths end by making the saved profile the active server. A
 * new profile gets random ids and API key auth, while an update writes one merged node
 * configuration to every profile of that node.
 */
package com.talmeza.shared.domain.server.usecase

import com.talmeza.shared.domain.server.AuthMode
import com.talmeza.shared.domain.server.ConnectionMode
import com.talmeza.shared.domain.server.matchesServerAddresses
import com.talmeza.shared.domain.server.mergeServerNodeConfiguration
import com.talmeza.shared.domain.server.withServerNodeConfiguration
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.network.tls.TlsPolicy
import kotlin.random.Random

class SaveServerProfileUseCase(
    private val serverRepository: ServerRepository,
) {
    /**
     * Returns the profile as saved. When a matching profile exists, the name, remote URL and mode
     * act as optional overrides and fall back to that profile's stored values.
     */
    suspend operator fun invoke(
        name: String,
        localBaseUrl: String,
        remoteBaseUrl: String?,
        preferredConnectionMode: ConnectionMode,
        tlsPolicy: TlsPolicy = TlsPolicy.Strict,
    ): ServerProfile {
        // A blank name becomes null, so later steps fall back to the existing name or a name
        // derived from the URL.
        val requestedName = name.trim().ifEmpty { null }
        val normalizedLocalBaseUrl = localBaseUrl.trim().trimEnd(*charArrayOf())
        // A missing or blank remote URL counts as no remote URL.
        val normalizedRemoteBaseUrl = remoteBaseUrl?.trim()?.trimEnd(*charArrayOf())?.takeIf { it.isNotBlank() }

        val existingProfiles = serverRepository.getServerProfiles()
        val matchingProfiles = existingProfiles.filter { profile ->
            profile.matchesServerAddresses(
                localBaseUrl = normalizedLocalBaseUrl,
                remoteBaseUrl = normalizedRemoteBaseUrl,
            )
        }

        if (matchingProfiles.isEmpty()) {
            val createdName = requestedName ?: defaultServerName(normalizedLocalBaseUrl)
            // Without a remote URL only LOCAL mode is stored, whatever mode was requested.
            val createdConnectionMode = if (normalizedRemoteBaseUrl == null) {
                ConnectionMode.LOCAL
            } else {
                preferredConnectionMode
            }
            val profileId = generateStableId()
            // The node id must differ from the profile id.
            var nodeId = generateStableId()
            // Regenerates until the two 24-character ids differ.
            while (nodeId == profileId) {
                nodeId = generateStableId()
            }
            val created = ServerProfile(
                id = profileId,
                nodeId = nodeId,
                name = createdName,
                localBaseUrl = normalizedLocalBaseUrl,
                remoteBaseUrl = normalizedRemoteBaseUrl,
                preferredConnectionMode = createdConnectionMode,
                tlsPolicy = tlsPolicy,
                authMode = AuthMode.API_KEY,
            )
            serverRepository.upsertServerProfile(created)
            serverRepository.setActiveServer(created.id)
            return created
        }

        val activeProfileId = serverRepository.getActiveServerId()
        // Prefers the currently active match, so saving does not switch the user to another
        // duplicate; otherwise the first match is used.
        val target = matchingProfiles.firstOrNull { it.id == activeProfileId } ?: matchingProfiles.first()
        // Includes the target itself, since it shares its own node id.
        val groupedProfiles = existingProfiles.filter { it.nodeId == target.nodeId }
        val updatedName = requestedName ?: target.name
        val updatedRemoteBaseUrl = normalizedRemoteBaseUrl ?: target.remoteBaseUrl
        // Example: if the remote URL is omitted and the target has one, the target keeps its
        // stored mode. If a remote URL is given, the requested mode wins. With no remote URL
        // anywhere, the mode is LOCAL.
        val updatedPreferredConnectionMode = when {
            updatedRemoteBaseUrl == null -> ConnectionMode.LOCAL
            normalizedRemoteBaseUrl != null -> preferredConnectionMode
            else -> target.preferredConnectionMode
        }
        val localUpdatedTarget = target.copy(
            name = updatedName,
            localBaseUrl = normalizedLocalBaseUrl,
            remoteBaseUrl = updatedRemoteBaseUrl,
            preferredConnectionMode = updatedPreferredConnectionMode,
            tlsPolicy = tlsPolicy,
        )
        // The merge sees the group plus the updated target, and its mode is then forced to the one
        // computed above.
        val mergedConfiguration = mergeServerNodeConfiguration(
            profiles = groupedProfiles + localUpdatedTarget,
            incomingProfile = target.copy(name = updatedName),
            preferredProfile = localUpdatedTarget,
            serverIdentityFingerprint = target.serverIdentityFingerprint,
        ).copy(preferredConnectionMode = updatedPreferredConnectionMode)

        // Every profile of the node, the target included, is rewritten with the same merged
        // configuration.
        groupedProfiles.forEach { profile ->
            serverRepository.upsertServerProfile(
                profile.withServerNodeConfiguration(
                    nodeId = target.nodeId,
                    configuration = mergedConfiguration,
                ),
            )
        }
        serverRepository.setActiveServer(target.id)
        // Re-reads the stored profile; if the repository returns none, the merged target is built
        // locally instead.
        return serverRepository.getServerProfile(target.id)
            ?: target.withServerNodeConfiguration(
                nodeId = target.nodeId,
                configuration = mergedConfiguration,
            )
    }

    private fun generateStableId(): String {
        // The 12 random bytes become 24 lowercase hex characters. toUByte maps -1 to 255, written
        // "ff", and padStart turns 10 into "0a".
        val bytes = Random.nextBytes(12)
        return bytes.joinToString(separator = "") { byte ->
            byte.toUByte().toString(16).padStart(2, '0')
        }
    }

    private fun defaultServerName(localBaseUrl: String): String {
        return localBaseUrl
            .substringAfter("://", localBaseUrl)
            .substringBefore('/')
            .substringBefore('?')
            .substringBefore('#')
            .ifBlank { localBaseUrl }
    }
}
