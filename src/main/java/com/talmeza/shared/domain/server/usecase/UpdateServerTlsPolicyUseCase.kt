/*
 * Changes only the TLS policy of one stored server profile, leaving other profiles of the same
 * node untouched.
 */
package com.talmeza.shared.domain.server.usecase

import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.network.tls.TlsPolicy

class UpdateServerTlsPolicyUseCase(
    private val serverRepository: ServerRepository,
) {
    suspend operator fun invoke(
        serverId: String,
        tlsPolicy: TlsPolicy,
    ): ServerProfile? {
        // Unknown ids return null with no write.
        val current = serverRepository.getServerProfile(serverId) ?: return null
        val updated = current.copy(tlsPolicy = tlsPolicy)
        serverRepository.upsertServerProfile(updated)
        // Returns the locally built copy, not a re-read of storage.
        return updated
    }
}
