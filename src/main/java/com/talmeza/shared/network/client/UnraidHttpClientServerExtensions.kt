/*
 * Sends a GraphQL request body to an Unraid server and returns the body of the first response that
 * is accepted as a GraphQL reply. It tries base URL candidates in order, taken from the optional
 * resolver or else from the profile. Only read-only operations may try more than one candidate.
 * Before each attempt it takes a token from the resolver, then passes it back on success or
 * invalidation.
 */
package com.talmeza.shared.network.client

import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.graphQlBaseUrlCandidates
import com.talmeza.shared.domain.server.tlsPolicyForAddress
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

suspend fun UnraidHttpClient.postGraphQl(
    serverProfile: ServerProfile,
    body: String,
    apiKey: String? = null,
    sessionCookie: String? = null,
    sessionCsrfToken: String? = null,
    serverBaseUrlResolver: ServerBaseUrlResolver? = null,
): String {
    val candidates = serverBaseUrlResolver?.resolveGraphQlBaseUrls(serverProfile) ?: serverProfile.graphQlBaseUrlCandidates()
    val operation = runCatching {
        Json.parseToJsonElement(body).jsonObject["query"]?.jsonPrimitive?.content?.trimStart()
    }.getOrNull()
    // For a body like {"query":"  query Foo { … }"} the trimmed text starts with "query", so it
    // counts as read-only. Mutations and bodies that fail to parse use only the first candidate,
    // so a write is sent at most once.
    val isReadOnly = operation?.startsWith("query") == true || operation?.startsWith("{") == true
    val attemptedCandidates = if (isReadOnly) candidates else candidates.take(1)
    // With, say, three candidates for a query, each attempt gets a 6,000 ms timeout so one
    // unreachable address cannot stall the rest; a single attempt keeps the client's default.
    val canUseCandidateFallback = isReadOnly && attemptedCandidates.size > 1
    var lastError: Throwable? = null
    for (baseUrl in attemptedCandidates) {
        // The token is read before the request so the later record or invalidate call is tied to
        // this attempt.
        val candidateStartedAt = serverBaseUrlResolver?.requestToken(serverProfile.id)
        val result = runCatching {
            val policy = serverProfile.tlsPolicyForAddress(baseUrl)
            val responseResult = postJsonResponse(
                url = "$baseUrl/graphql",
                body = body,
                apiKey = apiKey,
                sessionCookie = sessionCookie,
                sessionCsrfToken = sessionCsrfToken,
                tlsPolicy = policy,
                requestTimeoutMillisOverride = if (canUseCandidateFallback) 6_000L else null,
            )
            val payload = runCatching {
                Json.parseToJsonElement(responseResult.body) as? JsonObject
            }.getOrNull()
            val isGraphQlPayload = payload != null &&
                (payload.containsKey("data") || payload["errors"] is JsonArray)
            val contentType = responseResult.contentType
                ?.substringBefore(';')
                ?.trim()
                ?.lowercase()
            val contentTypeLooksHtml = contentType == "text/html"
            val bodyLooksHtml = responseResult.body.trimStart()
                .startsWith("<html", ignoreCase = true) ||
                responseResult.body.trimStart()
                    .startsWith("<!doctype html", ignoreCase = true)
            // A successful response without a GraphQL payload, or an HTML auth page, means this is not the API endpoint.
            if (
                !isGraphQlPayload && (
                    responseResult.statusCode in 200..299 ||
                        ((contentTypeLooksHtml || bodyLooksHtml) && responseResult.statusCode in setOf(401, 403))
                    )
            ) {
                throw UnraidHttpStatusException(502)
            }
            // A 400 is passed through so a GraphQL error payload reaches the caller; any other
            // non-2xx becomes a status exception.
            if (responseResult.statusCode !in 200..299 && responseResult.statusCode != 400) {
                throw UnraidHttpStatusException(responseResult.statusCode)
            }
            responseResult
        }
        result.onSuccess {
            serverBaseUrlResolver?.recordSuccessfulBaseUrl(
                serverProfile.id,
                baseUrl,
                candidateStartedAt,
            )
            // This return leaves the whole function from inside the inline lambda, so the first
            // success ends the loop.
            return it.body
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // Cancellation is rethrown just above rather than tried on the next candidate. Status
            // errors are kept as they are, and other errors are wrapped with the URL that failed.
            lastError = if (error is UnraidHttpStatusException) {
                error
            } else {
                UnraidRequestException(
                    url = "$baseUrl/graphql",
                    cause = error,
                )
            }
            serverBaseUrlResolver?.invalidate(serverProfile.id, candidateStartedAt)
        }
    }
    // lastError is null only when the candidate list was empty.
    throw lastError ?: IllegalStateException("No GraphQL base URL candidates were available.")
}
