/*
 * Checks whether a base URL reaches a server that exposes the expected GraphQL API. check posts a
 * fixed query without an API key to the URL with graphql appended, under a ten-second timeout.
 * classifyServerConnectionResponse then sorts the reply by its JSON body, status code and whether
 * it looks like HTML. On a pass, resolvedPassResult compares the response's effective URL with the
 * requested one and reports the resolved base when they differ. Thrown errors go through
 * toAppError to become network, certificate or not-Unraid results, while outer coroutine
 * cancellation is rethrown.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.server.ServerConnectionCheckResult
import com.talmeza.shared.domain.server.ServerConnectionProbe
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.UnraidTextResponse
import com.talmeza.shared.network.client.toAppError
import com.talmeza.shared.network.tls.TlsPolicy
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

class HttpServerConnectionProbe(
    private val unraidHttpClient: UnraidHttpClient,
    private val json: Json = Json { ignoreUnknownKeys = true },
) : ServerConnectionProbe {
    override suspend fun check(
        baseUrl: String,
        tlsPolicy: TlsPolicy,
    ): ServerConnectionCheckResult {
        return runCatching {
            val requestUrl = buildGraphQlProbeUrl(baseUrl)
            // When the timeout fires, withTimeout throws TimeoutCancellationException, which the
            // handler below does not rethrow, so it is mapped through toAppError like other
            // failures.
            val response = withTimeout(CONNECTION_CHECK_TIMEOUT_MILLIS) {
                unraidHttpClient.postJsonResponse(
                    url = requestUrl,
                    body = PROBE_PAYLOAD,
                    apiKey = null,
                    tlsPolicy = tlsPolicy,
                )
            }
            val result = classifyServerConnectionResponse(
                response = response,
                json = json,
            )
            // A plain Passed can come from platform data or from an authentication error, and
            // either one leads to the URL comparison.
            if (result == ServerConnectionCheckResult.Passed) {
                resolvedPassResult(
                    requestedBaseUrl = baseUrl,
                    effectiveGraphQlUrl = response.effectiveUrl,
                )
            } else {
                result
            }
        }.getOrElse { error ->
            // Propagate real cancellation; timeouts are reported as network failures.
            if (error is CancellationException && error !is TimeoutCancellationException) {
                throw error
            }
            // Certificate errors get their own result; any error other than network loss, timeout
            // or certificate trouble is reported as NotUnraid.
            when (val appError = error.toAppError(defaultMessage = "Failed to check server connection.")) {
                AppError.NetworkUnavailable,
                AppError.Timeout,
                -> ServerConnectionCheckResult.NetworkFailed

                is AppError.CertificateUntrusted -> ServerConnectionCheckResult.CertificateUntrusted
                else -> ServerConnectionCheckResult.NotUnraid
            }
        }
    }

    private companion object {
        const val CONNECTION_CHECK_TIMEOUT_MILLIS = 10_000L

        const val PROBE_PAYLOAD = """{"query":"query { info { os { platform } } }"}"""
    }
}

private const val CONNECTION_CHECK_TIMEOUT_MILLIS = 10_000L
private const val CONNECTION_CHECK_QUERY = """{"query":"query { info { os { platform } } }"}"""

/**
 * Wraps a bare body as a 200 response with no content type, so a non-JSON body that does not look
 * like HTML yields NotUnraid.
 */
fun classifyServerConnectionResponse(
    response: String,
    json: Json = Json { ignoreUnknownKeys = true },
): ServerConnectionCheckResult = classifyServerConnectionResponse(
    UnraidTextResponse(200, null, "", response),
    json,
)

fun classifyServerConnectionResponse(
    response: UnraidTextResponse,
    json: Json = Json { ignoreUnknownKeys = true },
): ServerConnectionCheckResult {
    // Malformed JSON or a root that is not an object gives null, which skips straight to the
    // status and HTML checks.
    val root = runCatching {
        json.parseToJsonElement(response.body) as? JsonObject
    }.getOrNull()

    if (root != null) {
        // Walks the nested objects from data through info to a platform primitive; any missing key
        // or non-object step gives null, and a value that is blank after trimming counts as
        // missing.
        val platform = root["data"]
            ?.let { it as? JsonObject }
            ?.get("info")
            ?.let { it as? JsonObject }
            ?.get("")
            ?.let { it as? JsonObject }
            ?.get("platform")
            ?.let { it as? JsonPrimitive }
            ?.contentOrNull
            ?.trim()
        if (!platform.isNullOrEmpty()) {
            return ServerConnectionCheckResult.Passed
        }

        // errors is read only when no platform was found; an errors value that is not an array
        // counts as no errors.
        val errors: List<JsonElement> = root["errors"] as? JsonArray ?: emptyList()
        // An authentication error still proves the API endpoint exists.
        if (errors.any { isAuthenticationError(it.toString()) }) {
            return ServerConnectionCheckResult.Passed
        }
        if (errors.isNotEmpty()) {
            return ServerConnectionCheckResult.CapabilityMissing
        }
    }

    // Fallback for non-JSON bodies and for objects with neither platform nor errors: a 200 JSON
    // reply gives NotUnraid, while a 404 or a 200 HTML page gives ApiUnavailable.
    return if (response.statusCode in 200..299 && !looksLikeHtml(response)) {
        ServerConnectionCheckResult.NotUnraid
    } else {
        ServerConnectionCheckResult.ApiUnavailable
    }
}

internal fun buildGraphQlProbeUrl(baseUrl: String): String {
    val endpoint = URLBuilder(baseUrl.trim())
    endpoint.parameters.clear()
    endpoint.fragment = ""
    endpoint.appendPathSegments("graphql")
    return endpoint.buildString()
}

internal fun resolvedPassResult(
    requestedBaseUrl: String,
    effectiveGraphQlUrl: String,
): ServerConnectionCheckResult {
    // Any URL that cannot be parsed, or an effective URL not ending in graphql, falls back to
    // plain Passed instead of reporting a resolved base.
    val resolvedBaseUrl = graphQlBaseUrl(effectiveGraphQlUrl) ?: return ServerConnectionCheckResult.Passed
    val requested = normalizeComparableBaseUrl(requestedBaseUrl) ?: return ServerConnectionCheckResult.Passed
    val resolved = normalizeComparableBaseUrl(resolvedBaseUrl) ?: return ServerConnectionCheckResult.Passed
    return if (requested == resolved) {
        ServerConnectionCheckResult.Passed
    } else {
        ServerConnectionCheckResult.PassedWithResolvedBaseUrl(resolvedBaseUrl)
    }
}

private fun graphQlBaseUrl(endpointUrl: String): String? = runCatching {
    val endpoint = URLBuilder(endpointUrl)
    if (endpoint.pathSegments.lastOrNull()?.equals("graphql", ignoreCase = true) != true) return@runCatching null

    endpoint.pathSegments = endpoint.pathSegments.dropLast(1)
    endpoint.parameters.clear()
    endpoint.fragment = ""
    endpoint.buildString().trimEnd(*charArrayOf())
}.getOrNull()?.takeIf { it.isNotBlank() }

private fun normalizeComparableBaseUrl(baseUrl: String): String? = runCatching {
    URLBuilder(baseUrl.trim()).apply {
        parameters.clear()
        fragment = ""
    }.buildString().trimEnd(*charArrayOf())
}.getOrNull()?.takeIf { it.isNotBlank() }

private fun looksLikeHtml(response: UnraidTextResponse): Boolean {
    // Parameters after ';' are dropped, so "text/html; charset=utf-8" matches.
    val contentType = response.contentType?.substringBefore(';')?.trim()
    if (contentType.equals("text/html", ignoreCase = true)) return true

    // Only the first 256 characters after leading whitespace are checked, lowercased with
    // Locale.ROOT so the markers match regardless of case or device locale.
    val prefix = response.body.trimStart().take(256).lowercase(Locale.ROOT)
    return prefix.startsWith("<!doctype html") ||
        prefix.startsWith("<html") ||
        prefix.contains("<head") ||
        prefix.contains("<body")
}

private fun isAuthenticationError(message: String): Boolean {
    // The caller passes the whole error element as JSON text, so a keyword anywhere in it counts,
    // not only one in its message.
    val normalized = message.lowercase(Locale.ROOT)
    return "unauthorized" in normalized ||
        "unauthenticated" in normalized ||
        "authentication" in normalized ||
        "api key" in normalized ||
        "" in normalized ||
        "forbidden" in normalized
}
