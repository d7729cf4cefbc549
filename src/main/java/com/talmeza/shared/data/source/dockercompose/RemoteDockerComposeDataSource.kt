/*
 * Declares the contract for fetching raw text responses from a Docker Compose backend, reached at
 * a base URL with a web GUI credential and a TLS policy. Only the overview and project-service
 * reads must be implemented. The other three operations have default bodies that throw
 * IllegalStateException, so an implementation supports them only by overriding them.
 */
package com.talmeza.shared.data.source.dockercompose

import com.talmeza.shared.domain.webgui.WebGuiCredential
import com.talmeza.shared.network.client.UnraidTextResponse
import com.talmeza.shared.network.tls.TlsPolicy

interface RemoteDockerComposeDataSource {
    suspend fun loadOverview(
        baseUrl: String,
        credential: WebGuiCredential,
        tlsPolicy: TlsPolicy
    ): UnraidTextResponse

    suspend fun loadProjectServices(
        baseUrl: String,
        credential: WebGuiCredential,
        tlsPolicy: TlsPolicy,
        projectId: String
    ): UnraidTextResponse

    /**
     * Fields are a list rather than a map, so order and repeated names reach the implementation
     * exactly as the caller built them.
     */
    suspend fun postExec(
        baseUrl: String,
        credential: WebGuiCredential,
        tlsPolicy: TlsPolicy,
        fields: List<Pair<String, String>>
    ): UnraidTextResponse = throw IllegalStateException("Docker Compose Exec.php is not implemented by this data source.")

    suspend fun postComposeUtil(
        baseUrl: String,
        credential: WebGuiCredential,
        tlsPolicy: TlsPolicy,
        fields: List<Pair<String, String>>
    ): UnraidTextResponse = throw IllegalStateException("Docker Compose ComposeUtil.php is not implemented by this data source.")

    suspend fun loadTtydWrapper(
        baseUrl: String,
        credential: WebGuiCredential,
        tlsPolicy: TlsPolicy,
        relativePath: String
    ): UnraidTextResponse = throw IllegalStateException("Docker Compose ttyd wrapper is not implemented by this data source.")
}
