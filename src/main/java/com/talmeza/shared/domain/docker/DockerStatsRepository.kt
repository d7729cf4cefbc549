package com.talmeza.shared.domain.docker

import kotlinx.coroutines.flow.Flow

/** Streams Docker container stats events. */
interface DockerStatsRepository {
    /**
     * Failures arrive as Failed events within the flow.
     */
    fun observeStats(): Flow<DockerStatsEvent>
}
