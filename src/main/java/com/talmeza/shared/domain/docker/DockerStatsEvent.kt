/*
 * Models what a stats stream can emit: a connection, a batch of container samples, a failure
 * carrying an AppError, and completion.
 */
package com.talmeza.shared.domain.docker

import com.talmeza.shared.common.model.AppError

sealed interface DockerStatsEvent {
    data object Connected : DockerStatsEvent
    data class Samples(val values: List<DockerContainerStats>) : DockerStatsEvent
    data class Failed(val error: AppError) : DockerStatsEvent
    data object Completed : DockerStatsEvent
}
