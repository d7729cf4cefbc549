package com.talmeza.shared.network.client

import com.talmeza.shared.network.tls.TlsPolicy
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

class UnraidHttpClient private constructor(
    private val httpClient: HttpClient,
    private val driverFactory: (() -> UnraidDriver)? = null,
    private val tlsPolicy: TlsPolicy = TlsPolicy(),
    private val clientFactory: ((TlsPolicy) -> HttpClient)? = null,
    private val webSocketClientFactory: ((TlsPolicy) -> HttpClient)? = null,
) {
    /**
     * Guards the map below so that concurrent callers never build two clients for the same policy,
     * since a plain mutable map is not safe to share across coroutines.
     */
    private val redirectControlledClientsMutex = Mutex()
    private val redirectControlledClients = mutableMapOf<TlsPolicy, HttpClient>()

    // Cached per TLS policy: a copy of the policy's client that does not follow redirects.
    private suspend fun redirectControlledClientFor(policy: TlsPolicy): HttpClient = redirectControlledClientsMutex.withLock {
        // Keyed by TlsPolicy equality, so equal policies share one cached client for the life of
        // this instance.
        redirectControlledClients.getOrPut(policy) {
            clientFor(policy).config {
                followRedirects = false
            }
        }
    }

    companion object {
        fun createDefault(engine: HttpClientEngine, config: UnraidHttpClientConfig = UnraidHttpClientConfig()): UnraidHttpClient {
            val client = HttpClient(engine) {
                install(ContentNegotiation) {
                    json(Json {
                        // Unknown fields in server responses are skipped instead of failing
                        // decoding; default-valued properties are still written into request
                        // bodies.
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
            // Only the TLS policy is carried over, and every factory stays null.
            return UnraidHttpClient(client, tlsPolicy = config.tlsPolicy)
        }
    }
}
