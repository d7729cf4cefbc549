/*
 * Forwards a server id, or null, to the repository as the new active server without checking that
 * a profile exists.
 */
package com.talmeza.shared.domain.server.usecase

import com.talmeza.shared.domain.server.ServerRepository

class SetActiveServerUseCase(
    private val serverRepository: ServerRepository
) {
    suspend operator fun invoke(serverId: String?) {
        serverRepository.setActiveServer(serverId)
    }
}
