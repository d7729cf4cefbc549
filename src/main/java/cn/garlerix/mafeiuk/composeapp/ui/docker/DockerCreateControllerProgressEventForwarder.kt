package cn.garlerix.mafeiuk.composeapp.ui.docker

import com.talmeza.shared.domain.docker.DockerCreateProgressEvent

// Adapts the controller's onProgressEvent as a suspend progress callback.
internal class DockerCreateControllerProgressEventForwarder(private val receiver: DockerCreateController) :
    suspend (DockerCreateProgressEvent) -> Unit {
    /**
     * Forwards every progress event unchanged to the controller, so creation progress reaches it
     * through this callback.
     */
    override suspend fun invoke(event: DockerCreateProgressEvent) {
        receiver.onProgressEvent(event)
    }
}
