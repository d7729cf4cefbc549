package com.talmeza.shared.network.client

import com.talmeza.shared.network.tls.TlsPolicy
import com.talmeza.shared.network.tls.forTransportUrl
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpHeaders
import io.ktor.utils.io.readAvailable

// Streaming GET requests, sent through the web GUI stream transport when one is set,
// otherwise through a Ktor client.
class UnraidHttpClient(
    private val tlsPolicy: TlsPolicy,
    private val webGuiStreamTransport: UnraidWebGuiStreamTransport?,
) {
    @Throws(UnraidHttpStatusException::class)
    suspend fun getStreamWithMetadata(
        url: String,
        sessionCookie: String,
        sessionCsrfToken: String,
        referer: String? = null,
        acceptHeader: String = "text/html,application/xhtml+xml,*/*;q=0.8",
        tlsPolicy: TlsPolicy = this.tlsPolicy,
        rangeStart: Long? = null,
        onConnected: suspend (UnraidStreamResponseMetadata) -> Unit,
        onChunk: suspend (ByteArray) -> Unit,
    ) {
        val csrfToken = sessionCsrfToken.trim()
        val headerCookie = sessionCookie.appendCsrfCookie(csrfToken)
        val transport = webGuiStreamTransport
        if (transport != null) {
            val headers =
                buildMap {
                    put(HttpHeaders.Cookie, headerCookie)
                    if (csrfToken.isNotEmpty()) {
                        put("", csrfToken)
                    }
                    referer
                        ?.trim()
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { put(HttpHeaders.Referrer, "${it.trimEnd(*charArrayOf())}/") }
                    put(HttpHeaders.Accept, acceptHeader)
                    put(HttpHeaders.AcceptEncoding, "identity")
                    if (rangeStart != null && rangeStart > 0) {
                        put(HttpHeaders.Range, "bytes=$rangeStart-")
                    }
                }
            val statusCode =
                transport.execute(
                    UnraidWebGuiStreamRequest(
                        url = url,
                        method = "GET",
                        headers = headers,
                        tlsPolicy = tlsPolicy.forTransportUrl(url),
                    ),
                    onConnected = { metadata -> onConnected(metadata) },
                    onChunk = onChunk,
                )
            if (statusCode !in 200..299) {
                throw UnraidHttpStatusException(statusCode)
            }
            return
        }

        val client = clientFor(tlsPolicy.forTransportUrl(url))
        val statement =
            client.prepareGet(url) {
                header(HttpHeaders.Cookie, headerCookie)
                if (csrfToken.isNotEmpty()) {
                    header("", csrfToken)
                }
                referer
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { header(HttpHeaders.Referrer, "${it.trimEnd(*charArrayOf())}/") }
                header(HttpHeaders.Accept, acceptHeader)
                header(HttpHeaders.AcceptEncoding, "identity")
                if (rangeStart != null && rangeStart > 0) {
                    header(HttpHeaders.Range, "bytes=$rangeStart-")
                }
                // Streams may run indefinitely, so only connect and socket idle times are bounded.
                timeout {
                    requestTimeoutMillis = Long.MAX_VALUE
                    connectTimeoutMillis = 10_000
                    socketTimeoutMillis = 120_000
                }
            }
        statement.execute { response ->
            val statusCode = response.status.value
            if (statusCode !in 200..299) {
                throw UnraidHttpStatusException(statusCode)
            }
            onConnected(
                UnraidStreamResponseMetadata(
                    statusCode = statusCode,
                    headers = response.headers.entries().associate { (name, values) -> name to values.joinToString(", ") },
                ),
            )
            val stream = response.bodyAsChannel()
            val buffer = ByteArray(32 * 1_024)
            while (!stream.isClosedForRead) {
                val read = stream.readAvailable(buffer)
                if (read <= 0) {
                    continue
                }
                onChunk(buffer.copyOf(read))
            }
        }
    }
}
