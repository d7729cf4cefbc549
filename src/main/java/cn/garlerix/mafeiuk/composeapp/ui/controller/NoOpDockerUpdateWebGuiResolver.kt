/*
 * Fallback resolver that never yields a web GUI session. Resolution always fails with
 * SessionRequired, and streaming reports a single network failure.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerUpdateStreamEvent

object NoOpDockerUpdateWebGuiResolver : DockerUpdateWebGuiResolver {
    override val usesNativeStream: Boolean = false

    /**
     * Ignores both arguments, so every server and container gets the same Failure.
     */
    override suspend fun resolve(serverId: String, container: DockerContainerSummary): DockerUpdateWebGuiResult =
        DockerUpdateWebGuiResult.Failure(DockerUpdateWebGuiFailureReason.SessionRequired)

    override suspend fun stream(
        result: DockerUpdateWebGuiResult.Success,
        onEvent: suspend (DockerUpdateStreamEvent) -> Unit,
    ) {
        // Emits exactly one Failed event with NetworkUnavailable and then returns; the given
        // Success is never read.
        onEvent(DockerUpdateStreamEvent.Failed(AppError.NetworkUnavailable))
    }
}
