/*
 * Sends HTTP requests with API-key or session-cookie credentials and returns the bodies as text,
 * bytes or streamed chunks. Credentialed one-shot requests go through per-TLS-policy copies of the
 * base client that do not follow redirects, so each method runs its own loop. In that loop
 * authenticatedRedirectTarget decides whether a 301/302/307/308 Location may be followed: at most
 * five hops, no https downgrade, and the same host when credentials are present. Clients come from
 * clientFor, which prefers clientProvider over the fixed httpClient, and the derived clients sit
 * in a mutex-guarded map shared by all calls. Streaming calls use webGuiStreamTransport when one
 * was given and otherwise a Ktor client with unbounded request time, while response bodies are
 * read on responseBodyDispatcher.
 */
package com.talmeza.shared.network.client

import com.talmeza.shared.network.tls.TlsPolicy
import com.talmeza.shared.network.tls.forTransportUrl
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.timeout
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.prepareGet
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.formUrlEncode
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import io.ktor.serialization.kotlinx.json.json
import io.ktor.utils.io.readAvailable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * httpClient serves every request unless clientProvider is set, in which case the provider
 * supplies a client per TLS policy. tlsPolicy is the default each request method falls back to. A
 * non-null webGuiStreamTransport takes over all three streaming methods.
 */
class UnraidHttpClient(
    private val httpClient: HttpClient,
    private val clientProvider: ((TlsPolicy) -> HttpClient)? = null,
    private val tlsPolicy: TlsPolicy = TlsPolicy.Strict,
    internal val responseBodyDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val webGuiStreamTransport: UnraidWebGuiStreamTransport? = null,
) {
    companion object {
        const val UNRAID_API_KEY_HEADER = "X-API-Key"
        const val UNRAID_CSRF_HEADER = "X-CSRF-Token"
        /**
         * Builds the base client from config with JSON negotiation that ignores unknown keys and
         * writes default-valued properties, the three HttpTimeout limits, and WebSocket support.
         * No clientProvider or stream transport is passed, so clientFor always returns this one
         * client and streams always go through Ktor.
         */
        fun createDefault(engine: HttpClientEngine, config: UnraidHttpClientConfig = UnraidHttpClientConfig()): UnraidHttpClient {
            val client = HttpClient(engine) {
                install(ContentNegotiation) {
                    json(Json {
                        ignoreUnknownKeys = true
                        encodeDefaults = true
                    })
                }
                install(HttpTimeout) {
                    connectTimeoutMillis = config.connectTimeoutMillis
                    requestTimeoutMillis = config.requestTimeoutMillis
                    socketTimeoutMillis = config.socketTimeoutMillis
                }
                install(WebSockets)
            }
            return UnraidHttpClient(client, tlsPolicy = config.tlsPolicy)
        }
    }

    /**
     * Guards redirectControlledClients, so concurrent callers asking for the same policy share one
     * derived client instead of each building their own.
     */
    private val redirectControlledClientsMutex = Mutex()
    /**
     * Keyed by the per-URL policy, and entries are never removed, so each distinct policy keeps
     * its derived client for the life of this object.
     */
    private val redirectControlledClients = mutableMapOf<TlsPolicy, HttpClient>()

    /**
     * Returns only the body of getTextResponse, whatever the status code; getCheckedText is the
     * variant that fails on non-2xx.
     */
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
        // redirectCount feeds the five-hop cap in authenticatedRedirectTarget.
        var redirectCount = 0
        // Any one non-null credential argument marks the request, which then restricts redirects
        // to the same host. This holds even when only a CSRF token was given and no header ends up
        // carrying it.
        val hasCredentials = apiKey != null || sessionCookie != null || sessionCsrfToken != null
        while (true) {
            // The policy is recomputed from the current URL on each hop, since a followed redirect
            // can change the scheme or host.
            val policy = tlsPolicy.forTransportUrl(requestUrl)
            val redirectControlledClient = redirectControlledClientFor(policy)
            val httpResponse = redirectControlledClient.prepareGet {
                url(requestUrl)
                applyAuthenticationHeaders(apiKey, sessionCookie, sessionCsrfToken)
            }.execute()
            // Trace: a first response of 302 to /login is checked with redirectCount 0. After five
            // followed hops redirectCount is 5, and the next redirect response is returned as it
            // is.
            val redirectTarget = httpResponse.authenticatedRedirectTarget(
                redirectCount = redirectCount,
                carriesCredentials = hasCredentials,
            )
            if (redirectTarget == null) {
                // Any response that is not a followable redirect becomes the result, whatever its
                // status.
                return httpResponse.toTextResponse()
            }
            // Drain the redirect response body before following the redirect.
            httpResponse.readUtf8TextOffMain()
            requestUrl = redirectTarget.toString()
            redirectCount += 1
        }
    }

    /**
     * A redirect that is not followed, such as a sixth hop or a move to another host with
     * credentials, reaches the status check as a 3xx and is thrown like any other non-2xx status.
     */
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
        if (response.statusCode !in 200..299) {
            throw UnraidHttpStatusException(response.statusCode)
        }
        return response.body
    }

    /**
     * Returns null for a non-2xx final response instead of throwing; connection and timeout errors
     * raised by Ktor still propagate.
     */
    suspend fun getBytes(
        url: String,
        apiKey: String? = null,
        sessionCookie: String? = null,
        sessionCsrfToken: String? = null,
        tlsPolicy: TlsPolicy = this.tlsPolicy,
    ): ByteArray? {
        var requestUrl = url
        var redirectCount = 0
        val carriesCredentials = apiKey != null || sessionCookie != null || sessionCsrfToken != null
        while (true) {
            val policy = tlsPolicy.forTransportUrl(requestUrl)
            // A fetch without credentials keeps the client that follows redirects itself.
            val client = if (carriesCredentials) redirectControlledClientFor(policy) else clientFor(policy)
            val response =
                client.get(requestUrl) {
                    if (apiKey != null) {
                        header("X-API-Key", apiKey)
                    }
                    if (sessionCookie != null) {
                        header(HttpHeaders.Cookie, sessionCookie)
                        (sessionCsrfToken ?: extractCsrfTokenFromCookieHeader(sessionCookie))?.let { csrfToken ->
                            header("X-CSRF-Token", csrfToken)
                        }
                    }
                    // Prefers common image types, then any image at q=0.8, then anything at q=0.5.
                    header(HttpHeaders.Accept, "image/png,image/jpeg,image/webp,image/gif,image/*;q=0.8,*/*;q=0.5")
                }
            // With credentials this check is what follows redirects; without them it only sees
            // whatever response the redirect-following client ends on.
            val redirectTarget = response.authenticatedRedirectTarget(redirectCount, carriesCredentials)
            if (redirectTarget != null) {
                // Drain the redirect body before following it.
                response.readUtf8TextOffMain()
                requestUrl = redirectTarget.toString()
                redirectCount += 1
                continue
            }
            if (!response.status.isSuccess()) {
                return null
            }
            // The success body is read as raw bytes on responseBodyDispatcher.
            return response.readBytesOffMain()
        }
    }

    /**
     * Discards the status code, so the body of a 4xx or 5xx response is returned just like a
     * success.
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
        val carriesCredentials = apiKey != null || sessionCookie != null || sessionCsrfToken != null
        while (true) {
            val transportTlsPolicy = tlsPolicy.forTransportUrl(requestUrl)
            val response = redirectControlledClientFor(transportTlsPolicy).post(requestUrl) {
                // Only the total request time is overridden here, and connect and socket limits
                // stay as the client was configured. postFormResponse, by contrast, also sets the
                // socket timeout.
                if (requestTimeoutMillisOverride != null) {
                    timeout { requestTimeoutMillis = requestTimeoutMillisOverride }
                }
                applyAuthenticationHeaders(apiKey, sessionCookie, sessionCsrfToken)
                // The body is an already-encoded string, so the JSON content type is declared here
                // by header.
                header(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                accept(ContentType.Application.Json)
                setBody(body)
            }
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


    // This file is an excerpt of the class UnraidHttpClient. It holds the form-post request
    // that follows redirects while keeping credentials, and it uses these members declared
    // in other parts of the class:
    //   private suspend fun HttpResponse.readUtf8TextOffMain(): String
    //   private fun HttpRequestBuilder.applyAuthenticationHeaders(apiKey: String?, sessionCookie: String?, sessionCsrfToken: String?)
    //   private fun HttpResponse.authenticatedRedirectTarget(redirectCount: Int, carriesCredentials: Boolean): Url?
    //   private suspend fun HttpResponse.toTextResponse(): UnraidTextResponse
    //   private suspend fun redirectControlledClientFor(policy: TlsPolicy): HttpClient
    suspend fun postFormResponse(
        url: String,
        fields: List<Pair<String, String>>,
        apiKey: String? = null,
        sessionCookie: String? = null,
        sessionCsrfToken: String? = null,
        acceptHeader: String? = null,
        tlsPolicy: TlsPolicy = this.tlsPolicy,
        requestTimeoutMillisOverride: Long? = null,
    ): UnraidTextResponse {
        // Fields are sent in list order and duplicate keys are kept: [("a","1"),("a","2")] becomes
        // a=1&a=2 in the form body.
        val carriesCredentials = apiKey != null || sessionCookie != null || sessionCsrfToken != null
        var redirects = 0
        var requestUrl = url
        while (true) {
            val response =
                redirectControlledClientFor(tlsPolicy.forTransportUrl(requestUrl)).post(requestUrl) {
                    applyAuthenticationHeaders(apiKey, sessionCookie, sessionCsrfToken)
                    // An override bounds both total request time and socket idle time with the
                    // same value.
                    requestTimeoutMillisOverride?.let {
                        timeout {
                            requestTimeoutMillis = it
                            socketTimeoutMillis = it
                        }
                    }
                    // Ktor's header() skips a null value, so a null acceptHeader sends no Accept
                    // header at all.
                    header(HttpHeaders.Accept, acceptHeader)
                    setBody(FormDataContent(Parameters.build { fields.forEach { (key, value) -> append(key, value) } }))
                }
            val redirectTarget = response.authenticatedRedirectTarget(redirects, carriesCredentials)
            if (redirectTarget != null) {
                // Drain the redirect body before following it.
                response.readUtf8TextOffMain()
                redirects += 1
                requestUrl = redirectTarget.toString()
                continue
            }
            return response.toTextResponse()
        }
    }
    @Throws(UnraidHttpStatusException::class)
    suspend fun postEmptyForm(
        url: String,
        sessionCookie: String,
        sessionCsrfToken: String,
        tlsPolicy: TlsPolicy,
    ): String {
        val response = clientFor(tlsPolicy.forTransportUrl(url)).post(url) {
            header(HttpHeaders.Cookie, sessionCookie)
            // The CSRF header is only sent when a non-blank token is available.
            sessionCsrfToken.trim().takeIf { it.isNotEmpty() }?.let { csrf ->
                header("X-CSRF-Token", csrf)
            }
            // The form content type is declared even though the body is empty.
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
            acceptHeader = ContentType.Any.toString(),
            tlsPolicy = tlsPolicy,
        )
        if (response.statusCode !in 200..299) {
            throw UnraidHttpStatusException(response.statusCode)
        }
        return response.body
    }

    /**
     * Uploads raw bytes in a single POST through clientFor with no redirect loop, and returns the
     * response text only for a 2xx status.
     */
    suspend fun postCheckedBytes(
        url: String,
        body: ByteArray,
        sessionCookie: String,
        sessionCsrfToken: String,
        tlsPolicy: TlsPolicy,
    ): String {
        val client = clientFor(tlsPolicy.forTransportUrl(url))
        val response =
            client.post(url) {
                header(HttpHeaders.Cookie, sessionCookie)
                // A whitespace-only token is trimmed away, so no CSRF header is sent for it.
                sessionCsrfToken.trim().takeIf { it.isNotEmpty() }?.let { header("X-CSRF-Token", it) }
                header(HttpHeaders.ContentType, ContentType.Application.OctetStream.toString())
                // 600_000 ms is ten minutes, so the upload may take up to ten minutes in total and
                // may also stall that long between packets.
                timeout {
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

    /**
     * Streams a GET as raw chunks without exposing response metadata or byte ranges. With a stream
     * transport it builds the headers itself and throws on a non-2xx status from the transport.
     * Without one it hands the call to getStreamWithMetadata and drops the metadata argument.
     */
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
                // appendCsrfCookie builds the Cookie header, so it also carries the trimmed token
                // when the cookie lacks one.
                put(HttpHeaders.Cookie, appendCsrfCookie(sessionCookie, csrfToken))
                if (csrfToken.isNotEmpty()) {
                    put("X-CSRF-Token", csrfToken)
                }
                referer?.trim()?.takeIf { it.isNotEmpty() }?.let { put(HttpHeaders.Referrer, it.trimEnd('/') + "/") }
                put(HttpHeaders.Accept, acceptHeader)
                // identity asks for an uncompressed body, so each chunk holds the bytes as sent.
                put(HttpHeaders.AcceptEncoding, "identity")
            }
            val request =
                UnraidWebGuiStreamRequest(
                    url = url,
                    method = "GET",
                    headers = headers,
                    tlsPolicy = tlsPolicy.forTransportUrl(url),
                )
            // The transport's metadata is discarded, and onConnected is called with no arguments.
            val statusCode = transport.execute(request, { _ -> onConnected() }, onChunk)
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


    // Streaming GET requests, sent through the web GUI stream transport when one is set,
    // otherwise through a Ktor client.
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
        // The token is trimmed once and then reused for the Cookie merge, the header check and
        // both request paths.
        val csrfToken = sessionCsrfToken.trim()
        val headerCookie = appendCsrfCookie(sessionCookie, csrfToken)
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
                    // Only a positive start asks for a partial body. rangeStart 1048576 sends
                    // bytes=1048576-, while null, 0 or a negative value requests the whole
                    // resource.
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
            // The status is only raised after execute returns, so any callbacks the transport made
            // have already run.
            if (statusCode !in 200..299) {
                throw UnraidHttpStatusException(statusCode)
            }
            return
        }

        // Without a transport the same headers go through clientFor, whose own settings decide
        // whether redirects are followed.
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
        // The response is only usable inside this block. The status is checked before onConnected,
        // so the callbacks never see a non-2xx response, and the body is fully consumed before the
        // block returns.
        statement.execute { response ->
            val statusCode = response.status.value
            if (statusCode !in 200..299) {
                throw UnraidHttpStatusException(statusCode)
            }
            onConnected(
                UnraidStreamResponseMetadata(
                    statusCode = statusCode,
                    contentLength = response.headers[HttpHeaders.ContentLength]?.toLongOrNull(),
                    contentRange = response.headers[HttpHeaders.ContentRange],
                    acceptRanges = response.headers[HttpHeaders.AcceptRanges],
                ),
            )
            val stream = response.bodyAsChannel()
            // A single 32 KiB buffer is reused for every read.
            val buffer = ByteArray(32 * 1_024)
            while (!stream.isClosedForRead) {
                val read = stream.readAvailable(buffer)
                // A read that returns no bytes delivers nothing, and the loop only ends once the
                // channel is closed for reading.
                if (read <= 0) {
                    continue
                }
                // copyOf gives each chunk its own array of exactly the bytes read, so a 1000-byte
                // read yields a 1000-byte array. onChunk may therefore keep it after the buffer is
                // overwritten.
                onChunk(buffer.copyOf(read))
            }
        }
    }
    /**
     * Returns the constructor's default policy, before any per-URL adjustment by forTransportUrl.
     */
    @Suppress("unused")
    fun tlsPolicy(): TlsPolicy = tlsPolicy

    /**
     * Streams the response to a form POST, with both paths sending the same cookie, CSRF, Accept
     * and identity-encoding headers. Unlike getStream, the referer is passed through trimmed but
     * without slash normalization.
     */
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
        val normalizedCsrfToken = sessionCsrfToken.trim()
        val requestCookie = appendCsrfCookie(sessionCookie, normalizedCsrfToken)
        webGuiStreamTransport?.let { transport ->
            val formBody = io.ktor.http.ParametersBuilder().apply {
                fields.forEach { (name, value) -> append(name, value) }
            }.build().formUrlEncode()
            val headers = buildMap {
                put(HttpHeaders.Cookie, requestCookie)
                if (normalizedCsrfToken.isNotEmpty()) {
                    put("X-CSRF-Token", normalizedCsrfToken)
                }
                referer?.trim()?.takeIf(String::isNotEmpty)?.let { put(HttpHeaders.Referrer, it) }
                put(HttpHeaders.Accept, "text/html,application/xhtml+xml,*/*;q=0.8")
                put(HttpHeaders.AcceptEncoding, "identity")
                // Content-Type is set by hand because the body is a plain string; on the Ktor path
                // FormDataContent supplies it instead.
                put(HttpHeaders.ContentType, ContentType.Application.FormUrlEncoded.toString())
            }
            val statusCode = transport.execute(
                UnraidWebGuiStreamRequest(
                    url = url,
                    method = "POST",
                    headers = headers,
                    body = formBody,
                    tlsPolicy = tlsPolicy.forTransportUrl(url),
                ),
                UnraidHttpClientPostFormStatusCheck(onConnected),
                onChunk,
            )
            if (statusCode !in 200..299) {
                throw UnraidHttpStatusException(statusCode)
            }
            return
        }
        // Response handling on this path is handed to UnraidHttpClientPostFormStreamReader,
        // together with this client and both callbacks.
        val client = clientFor(tlsPolicy.forTransportUrl(url))
        client.preparePost(url) {
            header(HttpHeaders.Cookie, requestCookie)
            if (normalizedCsrfToken.isNotEmpty()) {
                header("X-CSRF-Token", normalizedCsrfToken)
            }
            referer?.trim()?.takeIf(String::isNotEmpty)?.let { header(HttpHeaders.Referrer, it) }
            header(HttpHeaders.Accept, "text/html,application/xhtml+xml,*/*;q=0.8")
            header(HttpHeaders.AcceptEncoding, "identity")
            setBody(
                FormDataContent(
                    io.ktor.http.ParametersBuilder().apply {
                        fields.forEach { (name, value) -> append(name, value) }
                    }.build(),
                ),
            )
            // Uses the same stream limits as getStreamWithMetadata: unbounded total time, 10 s to
            // connect and 120 s of socket idle time.
            timeout {
                requestTimeoutMillis = Long.MAX_VALUE
                connectTimeoutMillis = 10_000
                socketTimeoutMillis = 120_000
            }
        }.execute(UnraidHttpClientPostFormStreamReader(onConnected, this, onChunk))
    }

    /**
     * Body decoding runs through withContext on responseBodyDispatcher, which is
     * Dispatchers.Default unless the constructor was given another. The caller suspends until the
     * text has been read.
     */
    private suspend fun HttpResponse.readUtf8TextOffMain(): String =
        withContext(responseBodyDispatcher, UnraidHttpClientBodyUtf8TextRead(this))

    /**
     * Same dispatcher switch as readUtf8TextOffMain but yields raw bytes; only getBytes uses it.
     */
    private suspend fun HttpResponse.readBytesOffMain(): ByteArray =
        withContext(responseBodyDispatcher, UnraidHttpClientBodyBytesRead(this))

    /**
     * The CSRF header is only added alongside a cookie. An explicit token wins, otherwise one is
     * parsed from the cookie, and if neither exists no CSRF header is sent. The API key is added
     * independently of the cookie.
     */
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
        // Each early null means the caller keeps this response as final. That happens with no
        // Location, a status outside 301/302/307/308 (so 303 is not followed), five hops already
        // followed, an unparsable Location, or a disallowed target.
        val location = headers[HttpHeaders.Location] ?: return null
        if (status.value !in AUTHENTICATED_REDIRECT_STATUS_CODES) return null
        // Counting from 0, redirects seen at counts 0 to 4 are followed, giving at most five hops
        // and six requests.
        if (redirectCount >= 5) return null
        // The base is the URL actually requested, so a relative Location resolves against the
        // current hop rather than the caller's first URL.
        val requestUrl = request.url
        val target = resolveAuthenticatedRedirect(requestUrl, location) ?: return null
        return if (isAllowedAuthenticatedRedirect(requestUrl, target, carriesCredentials)) target else null
    }

    /**
     * effectiveUrl is the last requested URL, which differs from the caller's url once a redirect
     * was followed.
     */
    private suspend fun HttpResponse.toTextResponse(): UnraidTextResponse = UnraidTextResponse(
        statusCode = status.value,
        contentType = headers[HttpHeaders.ContentType],
        effectiveUrl = request.url.toString(),
        body = readUtf8TextOffMain(),
    )

    /**
     * clientProvider, when present, is called on every lookup; the shared httpClient serves every
     * policy only when no provider exists.
     */
    internal fun clientFor(policy: TlsPolicy): HttpClient = clientProvider?.invoke(policy) ?: httpClient


    // Cached per TLS policy: a copy of the policy's client that does not follow redirects.
    private suspend fun redirectControlledClientFor(policy: TlsPolicy): HttpClient = redirectControlledClientsMutex.withLock {
        // getOrPut runs its builder only on a miss, so clientProvider is consulted once per policy
        // here, and later clients it might return for that policy are not picked up.
        redirectControlledClients.getOrPut(policy) {
            // config copies the base client's setup into a new client with followRedirects off and
            // leaves the base client unchanged. Redirects therefore surface as 3xx responses for
            // the callers' own loops.
            clientFor(policy).config {
                followRedirects = false
            }
        }
    }

}

/** Cap for manually followed authenticated redirects. */
private const val MAX_AUTHENTICATED_REDIRECTS = 5

/** I/O bound for file-transfer operations. */
private const val FILE_TRANSFER_TIMEOUT_MILLIS = 600_000L

/** Connect timeout for streaming requests. */
private const val STREAM_CONNECT_TIMEOUT_MILLIS = 10_000L

/** Socket timeout for streaming requests. */
private const val STREAM_SOCKET_TIMEOUT_MILLIS = 120_000L

/** Buffer size for streaming reads. */
private const val STREAM_READ_BUFFER_BYTES = 8192

/** Redirect statuses followed for authenticated requests. */
@PublishedApi
internal val AUTHENTICATED_REDIRECT_STATUS_CODES = setOf(301, 302, 307, 308)

/** Resolves a redirect Location against the source URL, dropping its query parameters; null if it can't be parsed. */
@PublishedApi
internal fun resolveAuthenticatedRedirect(source: Url, location: String): Url? = runCatching {
    URLBuilder(source).apply {
        parameters.clear()
        takeFrom(location)
    }.build()
}.getOrNull()

/**
 * Accepts only http(s) targets that don't downgrade from https. Credentialed requests require
 * the same host (case-insensitive) so credentials never move to another host.
 */
@PublishedApi
internal fun isAllowedAuthenticatedRedirect(
    source: Url,
    target: Url,
    carriesCredentials: Boolean,
): Boolean {
    if (target.protocol.name != "http" && target.protocol.name != "https") return false
    if (source.protocol.name == "https" && target.protocol.name != "https") return false
    return !carriesCredentials || source.host.equals(target.host, ignoreCase = true)
}

/**
 * Extracts the CSRF token from a Cookie header.
 */
fun extractCsrfTokenFromCookieHeader(cookieHeader: String): String? {
    val cookieValue = cookieHeader
        .split(*charArrayOf())
        .asSequence()
        .map { it.trim() }
        .firstOrNull { it.startsWith("") || it.startsWith("") }
        ?.substringAfter('=')
        ?.trim()

    // A value that is blank after trimming yields null, which applyAuthenticationHeaders and
    // appendCsrfCookie treat as no token.
    return cookieValue?.takeIf { it.isNotBlank() }
}

/**
 * Appends the CSRF token to an existing cookie header unless one is already present.
 */
fun appendCsrfCookie(cookieHeader: String, csrfToken: String): String {
    // Surrounding whitespace is trimmed first, so the returned header is trimmed even when nothing
    // is appended.
    val existing = cookieHeader.trim().trimEnd(*charArrayOf())

    // The token is only added when it is non-empty and no token can already be extracted from the
    // header, so a token already in the cookie always wins over the argument.
    return if (csrfToken.isNotEmpty() && extractCsrfTokenFromCookieHeader(existing) == null) {
        if (existing.isEmpty()) {
            "" + csrfToken
        } else {
            existing + "" + csrfToken
        }
    } else {
        existing
    }
}
