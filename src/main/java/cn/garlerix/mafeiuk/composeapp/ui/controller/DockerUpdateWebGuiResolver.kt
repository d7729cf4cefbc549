/*
 * Contract for resolving a server and container into a DockerUpdateWebGuiResult, then streaming
 * update events from a Success through a suspend callback.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerUpdateStreamEvent

interface DockerUpdateWebGuiResolver {
    val usesNativeStream: Boolean

    suspend fun resolve(serverId: String, container: DockerContainerSummary): DockerUpdateWebGuiResult
    /**
     * Accepts only a Success, so callers must call resolve first and branch on its result.
     */
    suspend fun stream(result: DockerUpdateWebGuiResult.Success, onEvent: suspend (DockerUpdateStreamEvent) -> Unit)
}
