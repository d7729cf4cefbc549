package com.talmeza.shared.network.client

import com.talmeza.shared.network.tls.TlsPolicy
import com.talmeza.shared.network.tls.forTransportUrl
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess

class UnraidHttpClient internal constructor(
    private val tlsPolicy: TlsPolicy = TlsPolicy.StrictSystem,
) {
    suspend fun getCheckedText(
        url: String,
        apiKey: String? = null,
        sessionCookie: String? = null,
        sessionCsrfToken: String? = null,
        tlsPolicy: TlsPolicy = this.tlsPolicy,
    ): String {
        val response = getTextResponse(
            url = url,
            apiKey = apiKey,
            sessionCookie = sessionCookie,
            sessionCsrfToken = sessionCsrfToken,
            tlsPolicy = tlsPolicy,
        )
        // Any status outside 200..299, including redirects left unfollowed, becomes
        // UnraidHttpStatusException carrying the code; only success bodies reach callers.
        if (response.statusCode !in 200..299) {
            throw UnraidHttpStatusException(response.statusCode)
        }
        return response.body
    }

    suspend fun getBytes(
        url: String,
        apiKey: String? = null,
        sessionCookie: String? = null,
        sessionCsrfToken: String? = null,
        tlsPolicy: TlsPolicy = this.tlsPolicy,
    ): ByteArray? {
        val response =
            clientFor(tlsPolicy.forTransportUrl(url)).get(url) {
                if (apiKey != null) {
                    header("X-API-Key", apiKey)
                }
                // The CSRF header is only sent alongside a cookie; an explicit token wins,
                // otherwise one parsed from the cookie header is used, and none is sent if neither
                // exists.
                if (sessionCookie != null) {
                    header(HttpHeaders.Cookie, sessionCookie)
                    (sessionCsrfToken ?: sessionCookie.extractCsrfTokenFromCookieHeader())?.let { csrfToken ->
                        header("X-CSRF-Token", csrfToken)
                    }
                }
                header(HttpHeaders.Accept, "image/png,image/jpeg,image/webp,image/gif,image/*;q=0.8,*/*;q=0.5")
            }
        // Unlike getCheckedText, a non-2xx status here yields null instead of throwing, so callers
        // treat a failed image fetch as absent data rather than an error.
        if (!response.status.isSuccess()) {
            return null
        }
        return response.readBytesOffMain()
    }

    /**
     * The status code is not checked here, so an error response body is returned as text just like
     * a successful one.
     */
    suspend fun postJson(
        url: String,
        body: String,
        apiKey: String? = null,
        sessionCookie: String? = null,
        sessionCsrfToken: String? = null,
        tlsPolicy: TlsPolicy = this.tlsPolicy,
    ): String = postJsonResponse(
        url = url,
        body = body,
        apiKey = apiKey,
        sessionCookie = sessionCookie,
        sessionCsrfToken = sessionCsrfToken,
        tlsPolicy = tlsPolicy,
    ).body
}
