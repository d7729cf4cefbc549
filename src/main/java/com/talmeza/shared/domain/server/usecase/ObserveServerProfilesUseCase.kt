/*
 * Passes the repository's flow of server profile lists straight through, with no filtering,
 * ordering or mapping.
 */
package com.talmeza.shared.domain.server.usecase

import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import kotlinx.coroutines.flow.Flow

class ObserveServerProfilesUseCase(
    private val serverRepository: ServerRepository
) {
    operator fun invoke(): Flow<List<ServerProfile>> = serverRepository.serverProfiles
}
