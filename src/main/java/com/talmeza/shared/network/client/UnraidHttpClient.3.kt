package com.talmeza.shared.network.client

import com.talmeza.shared.network.tls.TlsPolicy
import com.talmeza.shared.network.tls.forTransportUrl
import io.ktor.client.plugins.timeout
import io.ktor.client.request.accept
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders

class UnraidHttpClient(
    private val tlsPolicy: TlsPolicy,
) {
    // POSTs a JSON body with the supplied credentials, following authenticated redirects,
    // and returns the final response as text. A non-null [requestTimeoutMillisOverride]
    // sets the request timeout for each call.
    suspend fun postJsonResponse(
        url: String,
        body: String,
        apiKey: String?,
        sessionCookie: String? = null,
        sessionCsrfToken: String? = null,
        tlsPolicy: TlsPolicy = this.tlsPolicy,
        requestTimeoutMillisOverride: Long? = null,
    ): UnraidTextResponse {
        var requestUrl = url
        var redirectCount = 0
        // Computed once, since credentials never change across hops.
        val carriesCredentials = apiKey != null || sessionCookie != null || sessionCsrfToken != null
        while (true) {
            // TLS policy is re-derived per hop because a redirect can move the request to a
            // different URL, whose transport rules may differ.
            val transportTlsPolicy = tlsPolicy.forTransportUrl(requestUrl)
            val response = redirectControlledClientFor(transportTlsPolicy).post(requestUrl) {
                if (requestTimeoutMillisOverride != null) {
                    timeout { requestTimeoutMillis = requestTimeoutMillisOverride }
                }
                // Credentials and the JSON body are re-sent on every hop, so a followed redirect
                // repeats the same POST rather than downgrading to GET.
                applyAuthenticationHeaders(apiKey, sessionCookie, sessionCsrfToken)
                header(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                accept(ContentType.Application.Json)
                setBody(body)
            }
            // Redirect policy is decided by authenticatedRedirectTarget from the hop count and
            // whether credentials are sent; a null target ends the loop, so every hop limit lives
            // there.
            val redirectTarget = response.authenticatedRedirectTarget(redirectCount, carriesCredentials)
            if (redirectTarget == null) {
                return response.toTextResponse()
            }
            // Drain the redirect response before following it.
            response.readUtf8TextOffMain()
            requestUrl = redirectTarget.toString()
            redirectCount += 1
        }
    }

}
