package com.talmeza.shared.network.client

import com.talmeza.shared.network.tls.TlsPolicy
import com.talmeza.shared.network.tls.forTransportUrl
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess

class UnraidHttpClient constructor(
    private val tlsPolicy: TlsPolicy,
    httpClientFactory: (
        timeoutMillis: Long,
        policy: TlsPolicy,
    ) -> HttpClient,
    private val webGuiStreamTransport: UnraidWebGuiStreamTransport?,
) {

    suspend fun postCheckedBytes(
        url: String,
        body: ByteArray,
        sessionCookie: String,
        sessionCsrfToken: String,
        tlsPolicy: TlsPolicy,
    ): String {
        // The policy is narrowed for this URL before a client is picked, so each call may use a
        // client with different TLS settings.
        val client = clientFor(tlsPolicy.forTransportUrl(url))
        val response =
            client.post(url) {
                header(HttpHeaders.Cookie, sessionCookie)
                // An empty or whitespace-only token sends no CSRF header rather than an empty one.
                sessionCsrfToken.trim().takeIf { it.isNotEmpty() }?.let { header("X-CSRF-Token", it) }
                header(HttpHeaders.ContentType, ContentType.Application.OctetStream.toString())
                timeout {
                    // Uploads can be large, so this request allows ten minutes for both total time
                    // and socket idle time, overriding the factory's timeout.
                    requestTimeoutMillis = 600_000L
                    socketTimeoutMillis = 600_000L
                }
                setBody(body)
            }
        if (!response.status.isSuccess()) {
            throw UnraidHttpStatusException(response.status.value)
        }
        return response.readUtf8TextOffMain()
    }

    suspend fun getStream(
        url: String,
        sessionCookie: String,
        sessionCsrfToken: String,
        referer: String? = null,
        acceptHeader: String = "text/html,application/xhtml+xml,*/*;q=0.8",
        tlsPolicy: TlsPolicy = this.tlsPolicy,
        onConnected: suspend () -> Unit,
        onChunk: suspend (ByteArray) -> Unit,
    ) {
        webGuiStreamTransport?.let { transport ->
            val csrfToken = sessionCsrfToken.trim()
            val headers = buildMap {
                // The CSRF token is also folded into the cookie header for the WebGUI stream.
                put(HttpHeaders.Cookie, appendCsrfCookie(sessionCookie, csrfToken))
                if (csrfToken.isNotEmpty()) {
                    put("X-CSRF-Token", csrfToken)
                }
                // A blank or whitespace-only referer is dropped; otherwise exactly one trailing
                // slash is kept, so "host/x//" becomes "host/x/".
                referer?.trim()?.takeIf { it.isNotEmpty() }?.let { put(HttpHeaders.Referrer, it.trimEnd('/') + "/") }
                put(HttpHeaders.Accept, acceptHeader)
                // Identity encoding keeps the bytes handed to onChunk as the server sent them, so
                // no decompression step is needed before they reach the caller.
                put(HttpHeaders.AcceptEncoding, "identity")
            }
            val request =
                UnraidWebGuiStreamRequest(
                    url = url,
                    method = "GET",
                    headers = headers,
                    tlsPolicy = tlsPolicy.forTransportUrl(url),
                )
            val statusCode = transport.execute(request, { _ -> onConnected() }, onChunk)
            // Any status outside 2xx raises after streaming ends, so onChunk may already have
            // received the error body.
            if (statusCode !in 200..299) throw UnraidHttpStatusException(statusCode)
            return
        }

        // No WebGUI stream transport: delegate to getStreamWithMetadata.
        getStreamWithMetadata(
            url,
            sessionCookie,
            sessionCsrfToken,
            referer,
            acceptHeader,
            tlsPolicy,
            null,
            { _ -> onConnected() },
            onChunk,
        )
    }

}
