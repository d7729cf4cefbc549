/*
 * Returns the stats repository's Flow of stats events, and unlike the other use cases here, invoke
 * is not a suspend function.
 */
package com.talmeza.shared.domain.docker.usecase

import com.talmeza.shared.domain.docker.DockerStatsEvent
import com.talmeza.shared.domain.docker.DockerStatsRepository
import kotlinx.coroutines.flow.Flow

class ObserveDockerContainerStatsUseCase(
    private val repository: DockerStatsRepository,
) {
    operator fun invoke(): Flow<DockerStatsEvent> = repository.observeStats()
}
