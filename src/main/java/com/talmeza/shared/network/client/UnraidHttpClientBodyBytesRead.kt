/*
 * Wraps a Ktor response as a suspend function that reads the whole body into a byte array; the
 * scope goes unused.
 */
package com.talmeza.shared.network.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.CoroutineScope

internal class UnraidHttpClientBodyBytesRead(
    private val response: HttpResponse,
) : suspend (CoroutineScope) -> ByteArray {

    override suspend fun invoke(scope: CoroutineScope): ByteArray = response.body<ByteArray>()
}
