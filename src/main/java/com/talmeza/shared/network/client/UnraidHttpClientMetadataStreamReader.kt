/*
 * Streams a Ktor HttpResponse to callbacks. A non-success status throws first, then onConnected
 * gets the status, length and range headers, and the body follows as chunks to onChunk in arrival
 * order.
 */
package com.talmeza.shared.network.client

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import io.ktor.utils.io.readAvailable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

internal class UnraidHttpClientMetadataStreamReader(
  private val onConnected: suspend (UnraidStreamResponseMetadata) -> Unit,
  private val client: UnraidHttpClient,
  private val onChunk: suspend (ByteArray) -> Unit,
) : suspend (HttpResponse) -> Unit {
  override suspend operator fun invoke(response: HttpResponse) {
    if (!response.status.isSuccess()) throw UnraidHttpStatusException(response.status.value)

    // A missing or non-numeric Content-Length header is reported as a null contentLength.
    onConnected(
      UnraidStreamResponseMetadata(
        statusCode = response.status.value,
        contentLength = response.headers[HttpHeaders.ContentLength]?.toLongOrNull(),
        contentRange = response.headers[HttpHeaders.ContentRange],
        acceptRanges = response.headers[HttpHeaders.AcceptRanges],
      ),
    )
    yield()
    val channel = response.bodyAsChannel()
    val buffer = ByteArray(8192)
    while (true) {
      // Reads happen on the client's response body dispatcher; a negative count marks the end of the body.
      val read = withContext(client.responseBodyDispatcher) {
        channel.readAvailable(buffer)
      }
      if (read < 0) break
      // A zero-byte read delivers nothing and simply loops to read again.
      if (read > 0) {
        // The buffer is reused, so each chunk is copied only up to the read count; for example,
        // 300 bytes read gives a 300-byte array.
        onChunk(buffer.copyOf(read))
        yield()
      }
    }
  }
}
