/*
 * Acts as a suspending no-argument callback that sends one Connected event to the supplied handler
 * per invocation.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.domain.docker.DockerUpdateStreamEvent

internal class DefaultDockerUpdateWebGuiResolverReportConnected(
    private val onEvent: suspend (DockerUpdateStreamEvent) -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        onEvent(DockerUpdateStreamEvent.Connected)
    }
}
