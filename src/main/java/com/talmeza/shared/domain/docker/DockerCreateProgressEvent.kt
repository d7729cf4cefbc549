/*
 * Events reported while a container is being created, including success as Completed and failure
 * as Failed, which carries an AppError.
 */
package com.talmeza.shared.domain.docker

import com.talmeza.shared.common.model.AppError

sealed interface DockerCreateProgressEvent {
    /**
     * Data objects have no fields and are single instances, so each compares equal only to itself.
     */
    data object Connected : DockerCreateProgressEvent
    data class LogLine(val text: String) : DockerCreateProgressEvent
    /**
     * LayerState and LayerProgress carry a layerId with the text, tying each update to a single
     * layer.
     */
    data class LayerState(val layerId: String, val text: String) : DockerCreateProgressEvent
    data class LayerProgress(val layerId: String, val text: String) : DockerCreateProgressEvent
    data object VerifyingContainer : DockerCreateProgressEvent
    data object Completed : DockerCreateProgressEvent
    data class Failed(val error: AppError) : DockerCreateProgressEvent
}
