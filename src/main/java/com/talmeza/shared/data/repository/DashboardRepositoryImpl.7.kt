package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.dashboard.DashboardRepository
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.tls.TlsPolicy
import java.util.concurrent.CancellationException

class DashboardRepositoryImpl(
    internal val unraidHttpClient: UnraidHttpClient,
    private val webGuiCredentialRepository: WebGuiCredentialRepository? = null
) : DashboardRepository {

    private suspend fun loadCaseModelImageDataUrl(
        serverId: String,
        serverProfile: ServerProfile,
        apiKey: String?,
        source: String
    ): String? {
        val baseUrls = caseModelImageBaseUrls(serverId, serverProfile)
        val resolvedSource = source.toCaseModelImageReference()
        // If no base URL returns a usable customization image, the source is still tried as a page
        // icon below.
        if (isConfiguredCaseModelImage(resolvedSource)) {
            // The configured case image is served by the GraphQL customization endpoint.
            baseUrls.forEach { baseUrl ->
                runCatching {
                    unraidHttpClient.getBytes(
                        url = "$baseUrl/graphql/api/customizations/case",
                        apiKey = apiKey,
                        tlsPolicy = serverProfile.tlsPolicy
                    )
                }.onFailure { error -> if (error is CancellationException) throw error }
                    .getOrNull()
                    ?.toDashboardCaseModelImageDataUrl()
                    ?.let { return it }
            }
        }

        // A page-provided icon may be any origin. Try it unauthenticated, then with the API key
        // and finally with the web GUI session, both only against this server.
        val requests = if (isHttpUrl(resolvedSource)) {
            listOf(
                DashboardCaseModelImageRequest(
                    url = resolvedSource,
                    sameServerOrigin = baseUrls.any { baseUrl -> hasSameOrigin(baseUrl, resolvedSource) }
                )
            )
        } else {
            // A relative source is tried against each base URL in order, and the first one that
            // converts wins.
            baseUrls.map { baseUrl ->
                DashboardCaseModelImageRequest(
                    url = "$baseUrl${resolvedSource.toWebGuiCaseModelImagePath()}",
                    sameServerOrigin = true
                )
            }
        }
        // Session cookies are used only when access is Ready. With no repository or any other
        // state, the cookie step is skipped.
        val webGuiCredential = webGuiCredentialRepository?.access(serverId)
            .let { it as? WebGuiCredentialAccess.Ready }
            ?.credential
        requests.forEach { request ->
            // Page icons from other origins stay on the strict TLS policy; only this server's
            // own origin uses its configured policy.
            val tlsPolicy = if (request.sameServerOrigin) {
                serverProfile.tlsPolicy
            } else {
                TlsPolicy.Strict
            }
            // An exception at any step drops this candidate and moves on to the next. Cancellation
            // is rethrown so the coroutine still stops.
            val bytes = runCatching {
                val publicBytes = unraidHttpClient.getBytes(url = request.url, tlsPolicy = tlsPolicy)
                // The API key goes out only when the unauthenticated request returned nothing, and
                // never to another origin.
                val apiKeyBytes = if (publicBytes != null || !request.sameServerOrigin) {
                    null
                } else {
                    unraidHttpClient.getBytes(
                        url = request.url,
                        apiKey = apiKey,
                        tlsPolicy = tlsPolicy
                    )
                }
                // Elvis binds tighter than !=, so this tests whether either earlier request
                // returned bytes. The cookie request runs only when both came back empty, the
                // origin is this server, and a ready credential exists.
                val cookieBytes = if (
                    publicBytes ?: apiKeyBytes != null ||
                    !request.sameServerOrigin ||
                    webGuiCredential == null
                ) {
                    null
                } else {
                    unraidHttpClient.getBytes(
                        url = request.url,
                        sessionCookie = webGuiCredential.sessionCookie,
                        csrfToken = webGuiCredential.csrfToken,
                        tlsPolicy = tlsPolicy
                    )
                }
                publicBytes ?: apiKeyBytes ?: cookieBytes
            }.onFailure { error -> if (error is CancellationException) throw error }
                .getOrNull()
            // Bytes that fail to convert fall through to the next request.
            bytes
                ?.toDashboardCaseModelImageDataUrl()
                ?.let { return it }
        }
        return null
    }
}
