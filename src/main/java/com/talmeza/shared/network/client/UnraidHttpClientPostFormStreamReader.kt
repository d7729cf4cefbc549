/*
 * Streams an HTTP response body to a callback in chunks: a non-2xx status throws, then onConnected
 * runs, then the body is read in pieces of up to 8192 bytes until the channel ends.
 */
package com.talmeza.shared.network.client

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.isSuccess
import io.ktor.utils.io.readAvailable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

internal class UnraidHttpClientPostFormStreamReader(
    private val onConnected: suspend () -> Unit,
    private val client: UnraidHttpClient,
    private val onChunk: suspend (ByteArray) -> Unit,
) : suspend (HttpResponse) -> Unit {

    override suspend fun invoke(response: HttpResponse) {
        // Throwing first means onConnected is only called for statuses 200 to 299.
        if (!response.status.isSuccess()) throw UnraidHttpStatusException(response.status.value)
        onConnected()
        yield()
        val channel = response.bodyAsChannel()
        val buffer = ByteArray(8192)
        while (true) {
            // Each read runs on the client's response body dispatcher; -1 marks the end of the body.
            val count = withContext(client.responseBodyDispatcher) { channel.readAvailable(buffer) }
            if (count < 0) break
            if (count > 0) {
                // Copies only the bytes read, because the next read overwrites the shared buffer.
                onChunk(buffer.copyOf(count))
                yield()
            }
        }
    }
}
