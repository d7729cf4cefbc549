package com.talmeza.shared.network.client

import com.talmeza.shared.network.tls.TlsPolicy
import com.talmeza.shared.network.tls.forTransportUrl
import io.ktor.client.request.accept
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess

class UnraidHttpClient(
    private val tlsPolicy: TlsPolicy,
) {
    /**
     * Throws UnraidHttpStatusException carrying the numeric status whenever the response is not a
     * success.
     */
    @Throws(UnraidHttpStatusException::class)
    suspend fun postEmptyForm(
        url: String,
        sessionCookie: String,
        sessionCsrfToken: String,
        tlsPolicy: TlsPolicy,
    ): String {
        // The transport client is picked from the per-call tlsPolicy adjusted for this URL, not
        // from the constructor's policy.
        val response = clientFor(tlsPolicy.forTransportUrl(url)).post(url) {
            header(HttpHeaders.Cookie, sessionCookie)
            // The CSRF header is only sent when a non-blank token is available.
            sessionCsrfToken.trim().takeIf { it.isNotEmpty() }?.let { csrf ->
                header("X-CSRF-Token", csrf)
            }
            // The Content-Type is form-urlencoded even though the body is empty, so the request is
            // sent as a form post.
            header(HttpHeaders.ContentType, ContentType.Application.FormUrlEncoded.toString())
            accept(ContentType.Application.Json)
            setBody("")
        }
        if (!response.status.isSuccess()) {
            throw UnraidHttpStatusException(response.status.value)
        }
        return response.readUtf8TextOffMain()
    }

    suspend fun postCheckedForm(
        url: String,
        fields: Map<String, String>,
        sessionCookie: String,
        sessionCsrfToken: String,
        tlsPolicy: TlsPolicy = this.tlsPolicy,
    ): String {
        val response = postFormResponse(
            url = url,
            fields = fields.toList(),
            sessionCookie = sessionCookie,
            sessionCsrfToken = sessionCsrfToken,
            contentType = ContentType.Any.toString(),
            tlsPolicy = tlsPolicy,
        )
        // Only 2xx counts as success; any other status, redirects included, throws with the raw
        // code.
        if (response.statusCode !in 200..299) {
            throw UnraidHttpStatusException(response.statusCode)
        }
        return response.body
    }
}
