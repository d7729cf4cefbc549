/*
 * Events of a Docker update stream: a connection signal, raw log lines, per-layer state and
 * progress text keyed by layer id, then completion or a failure carrying an AppError.
 */
package com.talmeza.shared.domain.docker

import com.talmeza.shared.common.model.AppError

sealed interface DockerUpdateStreamEvent {
    data object Connected : DockerUpdateStreamEvent
    data class LogLine(val text: String) : DockerUpdateStreamEvent
    data class LayerState(val layerId: String, val text: String) : DockerUpdateStreamEvent
    data class LayerProgress(val layerId: String, val text: String) : DockerUpdateStreamEvent
    data object Completed : DockerUpdateStreamEvent
    data class Failed(val error: AppError) : DockerUpdateStreamEvent
}
