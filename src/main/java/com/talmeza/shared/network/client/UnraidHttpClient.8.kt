package com.talmeza.shared.network.client

import com.talmeza.shared.network.tls.TlsPolicy
import com.talmeza.shared.network.tls.forTransportUrl
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.Url
import io.ktor.http.formUrlEncode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnraidHttpClient internal constructor(
    private val httpClient: HttpClient,
    private val tlsPolicy: TlsPolicy,
    private val clientProvider: ((TlsPolicy) -> HttpClient)? = null,
    internal val responseBodyDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val webGuiStreamTransport: UnraidWebGuiStreamTransport? = createUnraidWebGuiStreamTransport(),
) {
    @Suppress("unused")
    fun tlsPolicy(): TlsPolicy = tlsPolicy

    suspend fun postFormStream(
        url: String,
        fields: List<Pair<String, String>>,
        sessionCookie: String,
        sessionCsrfToken: String,
        referer: String?,
        tlsPolicy: TlsPolicy,
        onConnected: suspend () -> Unit,
        onChunk: suspend (ByteArray) -> Unit,
    ) {
        // The token is trimmed once and the same value goes into both the cookie and the header,
        // so the two always match.
        val normalizedCsrfToken = sessionCsrfToken.trim()
        val requestCookie = appendCsrfCookie(sessionCookie, normalizedCsrfToken)
        // When a platform stream transport exists it takes over entirely and the ktor client below
        // is never used for this request.
        webGuiStreamTransport?.let { transport ->
            val formBody = io.ktor.http.ParametersBuilder().apply {
                fields.forEach { (name, value) -> append(name, value) }
            }.build().formUrlEncode()
            val headers = buildMap {
                put(HttpHeaders.Cookie, requestCookie)
                // A blank token sends no X-CSRF-Token header rather than an empty one.
                if (normalizedCsrfToken.isNotEmpty()) {
                    put("X-CSRF-Token", normalizedCsrfToken)
                }
                // Referer is sent only when it has non-whitespace content, and then trimmed.
                referer?.trim()?.takeIf(String::isNotEmpty)?.let { put(HttpHeaders.Referrer, it) }
                put(HttpHeaders.Accept, "text/html,application/xhtml+xml,*/*;q=0.8")
                // Same reasoning as the ktor path: no compression, so each chunk handed to onChunk
                // is usable on its own.
                put(HttpHeaders.AcceptEncoding, "identity")
                put(HttpHeaders.ContentType, ContentType.Application.FormUrlEncoded.toString())
            }
            val statusCode = transport.execute(
                UnraidWebGuiStreamRequest(
                    urlString = url,
                    method = "POST",
                    headers = headers,
                    body = formBody,
                    tlsPolicy = forTransportUrl(tlsPolicy, url),
                ),
                UnraidHttpClientPostFormStreamStatusCodeClosure2x1(onConnected),
                onChunk,
            )
            // Any non-2xx status fails the call after streaming ends, even if chunks were already
            // delivered to onChunk.
            if (statusCode !in 200..299) {
                throw UnraidHttpStatusException(statusCode)
            }
            return
        }
        val client = clientFor(forTransportUrl(tlsPolicy, url))
        client.preparePost(url) {
            header(HttpHeaders.Cookie, requestCookie)
            if (normalizedCsrfToken.isNotEmpty()) {
                header("X-CSRF-Token", normalizedCsrfToken)
            }
            referer?.trim()?.takeIf(String::isNotEmpty)?.let { header(HttpHeaders.Referrer, it) }
            header(HttpHeaders.Accept, "text/html,application/xhtml+xml,*/*;q=0.8")
            // Asking for identity encoding keeps chunks as raw bytes, so onChunk receives text as
            // the server sent it rather than compressed fragments.
            header(HttpHeaders.AcceptEncoding, "identity")
            setBody(
                FormDataContent(
                    io.ktor.http.ParametersBuilder().apply {
                        fields.forEach { (name, value) -> append(name, value) }
                    }.build(),
                ),
            )
            timeout {
                // Streamed responses can stay open for as long as the server keeps sending, so the
                // overall request never times out; only a connect stall (10 s) or a two-minute gap
                // between reads ends it.
                requestTimeoutMillis = Long.MAX_VALUE
                connectTimeoutMillis = 10_000
                socketTimeoutMillis = 120_000
            }
        }.execute(UnraidHttpClientPostFormStreamClosure4(onConnected, this, onChunk))
    }

    /**
     * Body decoding runs on responseBodyDispatcher so a large response is not read on the caller's
     * dispatcher; tests can inject a different dispatcher.
     */
    private suspend fun HttpResponse.readUtf8TextOffMain(): String =
        withContext(responseBodyDispatcher, UnraidHttpClientReadUtf8TextOffMainClosure2(this))

    private suspend fun HttpResponse.readBytesOffMain(): ByteArray =
        withContext(responseBodyDispatcher, UnraidHttpClientReadBytesOffMainClosure2(this))

    private fun HttpRequestBuilder.applyAuthenticationHeaders(
        apiKey: String?,
        sessionCookie: String?,
        sessionCsrfToken: String?,
    ) {
        apiKey?.let { header("X-API-Key", it) }
        sessionCookie?.let { cookie ->
            header(HttpHeaders.Cookie, cookie)
            (sessionCsrfToken ?: extractCsrfTokenFromCookieHeader(cookie))?.let { token ->
                header("X-CSRF-Token", token)
            }
        }
    }

    /**
     * Returns the redirect target that may be followed with credentials, or null when the
     * response is not a followable authenticated redirect.
     */
    private fun HttpResponse.authenticatedRedirectTarget(
        redirectCount: Int,
        carriesCredentials: Boolean,
    ): Url? {
        val location = headers[HttpHeaders.Location] ?: return null
        // Location alone is not enough; only the listed redirect statuses are followed with
        // credentials.
        if (status.value !in AUTHENTICATED_REDIRECT_STATUS_CODES) return null
        // Caps a redirect chain at five hops so a loop cannot repeat credentials indefinitely.
        if (redirectCount >= 5) return null
        val requestUrl = request.url
        val target = resolveAuthenticatedRedirect(requestUrl, location) ?: return null
        return if (isAllowedAuthenticatedRedirect(requestUrl, target, carriesCredentials)) target else null
    }

    private suspend fun HttpResponse.toTextResponse(): UnraidTextResponse = UnraidTextResponse(
        statusCode = status.value,
        contentType = headers[HttpHeaders.ContentType],
        finalUrl = request.url.toString(),
        bodyText = readUtf8TextOffMain(),
    )

    /**
     * Without a provider every policy shares the single injected client.
     */
    internal fun clientFor(policy: TlsPolicy): HttpClient = clientProvider?.invoke(policy) ?: httpClient

}
