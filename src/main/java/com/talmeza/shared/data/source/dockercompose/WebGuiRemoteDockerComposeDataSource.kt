/*
 * Implements the Docker Compose data source on top of UnraidHttpClient by calling compose.manager
 * plugin pages under baseUrl. Each method builds a URL from baseUrl and a fixed plugin path, then
 * forwards the credential's session cookie, its CSRF token and the TLS policy. Reads use a GET for
 * text, and actions use a form POST. The class holds no state beyond the injected client, and it
 * returns responses unparsed for callers to interpret.
 */
package com.talmeza.shared.data.source.dockercompose

import com.talmeza.shared.domain.webgui.WebGuiCredential
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.UnraidTextResponse
import com.talmeza.shared.network.tls.TlsPolicy

class WebGuiRemoteDockerComposeDataSource(
    private val unraidHttpClient: UnraidHttpClient
) : RemoteDockerComposeDataSource {

    /**
     * Issues a GET to DashboardStacks.php with no parameters and returns the text as received.
     */
    override suspend fun loadOverview(
        baseUrl: String,
        credential: WebGuiCredential,
        tlsPolicy: TlsPolicy
    ): UnraidTextResponse =
        unraidHttpClient.getTextResponse(
            url = "${baseUrl.trimEnd(*charArrayOf())}$DASHBOARD_STACKS_PATH",
            sessionCookie = credential.sessionCookie,
            sessionCsrfToken = credential.csrfToken,
            tlsPolicy = tlsPolicy
        )

    /**
     * Reuses Exec.php with fixed fields, sending the project id as the script field; for example,
     * projectId "web" posts the pairs (action, getStackContainers) and (script, web).
     */
    override suspend fun loadProjectServices(
        baseUrl: String,
        credential: WebGuiCredential,
        tlsPolicy: TlsPolicy,
        projectId: String
    ): UnraidTextResponse =
        unraidHttpClient.postFormResponse(
            url = "${baseUrl.trimEnd(*charArrayOf())}$EXEC_PATH",
            fields = listOf(
                "action" to "getStackContainers",
                "script" to projectId
            ),
            sessionCookie = credential.sessionCookie,
            sessionCsrfToken = credential.csrfToken,
            tlsPolicy = tlsPolicy
        )

    /**
     * Uses the same endpoint as loadProjectServices, but the caller supplies every field,
     * including the action.
     */
    override suspend fun postExec(
        baseUrl: String,
        credential: WebGuiCredential,
        tlsPolicy: TlsPolicy,
        fields: List<Pair<String, String>>
    ): UnraidTextResponse =
        unraidHttpClient.postFormResponse(
            url = "${baseUrl.trimEnd(*charArrayOf())}$EXEC_PATH",
            fields = fields,
            sessionCookie = credential.sessionCookie,
            sessionCsrfToken = credential.csrfToken,
            tlsPolicy = tlsPolicy
        )

    /**
     * Passes the caller's fields unchanged to ComposeUtil.php.
     */
    override suspend fun postComposeUtil(
        baseUrl: String,
        credential: WebGuiCredential,
        tlsPolicy: TlsPolicy,
        fields: List<Pair<String, String>>
    ): UnraidTextResponse =
        unraidHttpClient.postFormResponse(
            url = "${baseUrl.trimEnd(*charArrayOf())}$COMPOSE_UTIL_PATH",
            fields = fields,
            sessionCookie = credential.sessionCookie,
            sessionCsrfToken = credential.csrfToken,
            tlsPolicy = tlsPolicy
        )

    override suspend fun loadTtydWrapper(
        baseUrl: String,
        credential: WebGuiCredential,
        tlsPolicy: TlsPolicy,
        relativePath: String
    ): UnraidTextResponse =
        unraidHttpClient.getTextResponse(
            url = relativePath.asAbsoluteUrlOrNull() ?: "${baseUrl.trimEnd(*charArrayOf())}$relativePath",
            sessionCookie = credential.sessionCookie,
            sessionCsrfToken = credential.csrfToken,
            tlsPolicy = tlsPolicy
        )

    /**
     * These paths are relative to the plugin and are joined onto baseUrl; Exec.php serves both
     * loadProjectServices and postExec.
     */
    private companion object {
        const val DASHBOARD_STACKS_PATH = "/plugins/compose.manager/include/DashboardStacks.php"
        const val EXEC_PATH = "/plugins/compose.manager/include/Exec.php"
        const val COMPOSE_UTIL_PATH = "/plugins/compose.manager/include/ComposeUtil.php"
    }
}
