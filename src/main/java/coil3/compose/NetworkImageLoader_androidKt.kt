/*
 * Downloads image bytes through one shared Ktor client on the Android engine, which follows
 * redirects and applies fixed timeouts. Callers get null for a non-success HTTP status and the raw
 * body otherwise.
 */
package coil3.compose

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.call.body
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess

private val imageHttpClient = HttpClient(Android) {
    followRedirects = true
    // Connecting may take up to 8 s, and the whole request, redirects included, is capped at 15 s.
    install(HttpTimeout) {
        connectTimeoutMillis = 8_000
        requestTimeoutMillis = 15_000
        socketTimeoutMillis = 15_000
    }
}

internal suspend fun loadNetworkImageBytes(url: String): ByteArray? {
    val response = imageHttpClient.get(url) {
        header(HttpHeaders.Accept, "image/png,image/jpeg,image/gif,image/*;q=0.7,*/*;q=0.1")
        header(HttpHeaders.UserAgent, "RaidMate/1.0")
    }
    // A 404 returns null here, but connection errors and timeouts are not caught and reach the
    // caller as exceptions.
    if (!response.status.isSuccess()) return null
    return response.body<ByteArray>()
}
