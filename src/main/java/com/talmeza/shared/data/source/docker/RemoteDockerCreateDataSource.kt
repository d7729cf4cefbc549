/*
 * Contract for fetching what the container create and edit screens need, and for submitting create
 * or update forms while streaming the server's reply. Every call takes the same base URL, server
 * profile and credential triple.
 */
package com.talmeza.shared.data.source.docker

import com.talmeza.shared.domain.docker.DockerContainerDraft
import com.talmeza.shared.domain.docker.DockerCreateEnvironment
import com.talmeza.shared.domain.docker.DockerTemplateReference
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.webgui.WebGuiCredential
import com.talmeza.shared.network.client.UnraidHttpStatusException

interface RemoteDockerCreateDataSource {
    suspend fun loadEnvironment(
        baseUrl: String,
        serverProfile: ServerProfile,
        credential: WebGuiCredential,
    ): DockerCreateEnvironment

    suspend fun loadTemplate(
        baseUrl: String,
        serverProfile: ServerProfile,
        credential: WebGuiCredential,
        template: DockerTemplateReference,
    ): DockerContainerDraft

    suspend fun loadExistingContainer(
        baseUrl: String,
        serverProfile: ServerProfile,
        credential: WebGuiCredential,
        containerId: String,
        containerName: String,
    ): DockerContainerDraft

    /**
     * fields is an ordered list of pairs, so repeated keys can be sent, and onChunk receives raw
     * bytes, leaving decoding to the caller.
     */
    @Throws(UnraidHttpStatusException::class)
    suspend fun createContainer(
        baseUrl: String,
        serverProfile: ServerProfile,
        credential: WebGuiCredential,
        fields: List<Pair<String, String>>,
        onConnected: suspend () -> Unit,
        onChunk: suspend (ByteArray) -> Unit,
    )

    /**
     * Same contract as createContainer, but aimed at an existing container rather than a new one.
     */
    @Throws(UnraidHttpStatusException::class)
    suspend fun updateContainer(
        baseUrl: String,
        serverProfile: ServerProfile,
        credential: WebGuiCredential,
        fields: List<Pair<String, String>>,
        onConnected: suspend () -> Unit,
        onChunk: suspend (ByteArray) -> Unit,
    )
}
