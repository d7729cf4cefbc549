package com.talmeza.shared.network.client

import com.talmeza.shared.network.tls.TlsPolicy
import com.talmeza.shared.network.tls.forTransportUrl
import io.ktor.client.HttpClient
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex

class UnraidHttpClient(
    private val httpClient: HttpClient,
    private val clientProvider: ((TlsPolicy) -> HttpClient)? = null,
    private val tlsPolicy: TlsPolicy = TlsPolicy.Strict,
    private val responseBodyDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val webGuiStreamTransport: UnraidWebGuiStreamTransport? = null,
) {
    companion object {
        const val UNRAID_API_KEY_HEADER = "X-API-Key"
        const val UNRAID_CSRF_HEADER = "X-CSRF-Token"
    }

    /**
     * Guards redirectControlledClients, which holds one client per TLS policy so concurrent
     * requests reuse them.
     */
    private val redirectControlledClientsMutex = Mutex()
    private val redirectControlledClients = mutableMapOf<TlsPolicy, HttpClient>()

    suspend fun getText(
        url: String,
        apiKey: String? = null,
        sessionCookie: String? = null,
        sessionCsrfToken: String? = null,
        tlsPolicy: TlsPolicy = this.tlsPolicy,
    ): String = getTextResponse(
        url = url,
        apiKey = apiKey,
        sessionCookie = sessionCookie,
        sessionCsrfToken = sessionCsrfToken,
        tlsPolicy = tlsPolicy,
    ).body

    suspend fun getTextResponse(
        url: String,
        apiKey: String? = null,
        sessionCookie: String? = null,
        sessionCsrfToken: String? = null,
        tlsPolicy: TlsPolicy = this.tlsPolicy,
    ): UnraidTextResponse {
        var requestUrl = url
        var redirectCount = 0
        // Computed once so every redirect hop is judged by whether the caller supplied any
        // credential, even though headers are re-applied per hop.
        val hasCredentials = apiKey != null || sessionCookie != null || sessionCsrfToken != null
        // Loops until authenticatedRedirectTarget returns null; redirectCount is passed in each
        // time so that check can decide when to stop following.
        while (true) {
            // The TLS policy is recomputed on every hop because a redirect can move to a different
            // URL, so each target gets the policy that applies to its own transport.
            val policy = tlsPolicy.forTransportUrl(requestUrl)
            val redirectControlledClient = redirectControlledClientFor(policy)
            val httpResponse = redirectControlledClient.prepareGet {
                url(requestUrl)
                // Headers are applied on every hop, so credentials go to each redirect target that
                // authenticatedRedirectTarget allows.
                applyAuthenticationHeaders(apiKey, sessionCookie, sessionCsrfToken)
            }.execute()
            val redirectTarget = httpResponse.authenticatedRedirectTarget(
                redirectCount = redirectCount,
                carriesCredentials = hasCredentials,
            )
            if (redirectTarget == null) {
                return httpResponse.toTextResponse()
            }
            // Drain the redirect response body before following the redirect.
            httpResponse.readUtf8TextOffMain()
            requestUrl = redirectTarget.toString()
            redirectCount += 1
        }
    }

}
