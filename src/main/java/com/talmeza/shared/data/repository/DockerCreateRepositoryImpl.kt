package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.docker.DockerCreateProgressEvent
import com.talmeza.shared.domain.docker.DockerUpdateStreamEvent

// Completion is not forwarded as a progress event
internal fun DockerUpdateStreamEvent.toDockerCreateProgressEvent(): DockerCreateProgressEvent? = when (this) {
    DockerUpdateStreamEvent.Connected -> DockerCreateProgressEvent.Connected
    is DockerUpdateStreamEvent.LogLine -> DockerCreateProgressEvent.LogLine(text)
    is DockerUpdateStreamEvent.LayerState -> DockerCreateProgressEvent.LayerState(layerId, text)
    is DockerUpdateStreamEvent.LayerProgress -> DockerCreateProgressEvent.LayerProgress(layerId, text)
    // Completion is recorded through streamCompleted by the chunk handler.
    DockerUpdateStreamEvent.Completed -> null
    is DockerUpdateStreamEvent.Failed -> DockerCreateProgressEvent.Failed(error)
}
