package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.docker.DockerCreateProgressEvent

internal class DockerCreateRepositoryImplCreateConnectedHandler(
    private val onEvent: suspend (DockerCreateProgressEvent) -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Reports the connection before any chunk is parsed.
        onEvent(DockerCreateProgressEvent.Connected)
    }
}
