package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.docker.DockerCreateRepository
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.webgui.WebGuiCredential

/**
 * Implements DockerCreateRepository; the only member shown is a private context bundling a server
 * and its WebGUI login per create request.
 */
class DockerCreateRepositoryImpl : DockerCreateRepository {

    // Server and WebGUI login resolved for a single container-create request.
    private data class DockerCreateRequestContext(
        val serverId: String,
        val serverProfile: ServerProfile,
        val credential: WebGuiCredential,
    )

}
