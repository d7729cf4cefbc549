/*
 * Wraps a Ktor response as a suspend function that reads the whole body as bytes, then decodes
 * them.
 */
package com.talmeza.shared.network.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.CoroutineScope

internal class UnraidHttpClientBodyUtf8TextRead(
    private val response: HttpResponse,
) : suspend (CoroutineScope) -> String {

    /**
     * decodeToString reads UTF-8, turning malformed sequences into replacement characters instead
     * of throwing.
     */
    override suspend fun invoke(scope: CoroutineScope): String = response.body<ByteArray>().decodeToString()
}
