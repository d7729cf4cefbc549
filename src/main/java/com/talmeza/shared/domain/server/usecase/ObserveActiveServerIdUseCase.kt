/*
 * Passes through the repository's flow of the active server id, which may emit null.
 */
package com.talmeza.shared.domain.server.usecase

import com.talmeza.shared.domain.server.ServerRepository
import kotlinx.coroutines.flow.Flow

class ObserveActiveServerIdUseCase(
    private val serverRepository: ServerRepository
) {
    operator fun invoke(): Flow<String?> = serverRepository.activeServerId
}
