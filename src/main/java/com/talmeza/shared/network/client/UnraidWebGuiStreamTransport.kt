/*
 * Contract for running a streamed request, handing response metadata to onConnected and body bytes
 * to onChunk.
 */
package com.talmeza.shared.network.client

interface UnraidWebGuiStreamTransport {
    suspend fun execute(
        request: UnraidWebGuiStreamRequest,
        onConnected: suspend (UnraidStreamResponseMetadata) -> Unit,
        onChunk: suspend (ByteArray) -> Unit,
    ): Int
}
