package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.server.ServerConnectionCheckResult
import com.talmeza.shared.network.client.UnraidTextResponse
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import java.util.Locale
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

private const val CONNECTION_CHECK_TIMEOUT_MILLIS = 10_000L
private const val CONNECTION_CHECK_QUERY = """{"query":"query { info { os { platform } } }"}"""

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
    val root = runCatching {
        json.parseToJsonElement(response.body) as? JsonObject
    }.getOrNull()

    if (root != null) {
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

        val errors: List<JsonElement> = root["errors"] as? JsonArray ?: emptyList()
        // An authentication error still proves the API endpoint exists.
        if (errors.any { isAuthenticationError(it.toString()) }) {
            return ServerConnectionCheckResult.Passed
        }
        if (errors.isNotEmpty()) {
            return ServerConnectionCheckResult.CapabilityMissing
        }
    }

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

    endpoint.setPathSegments(endpoint.pathSegments.dropLast(1))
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
    val contentType = response.contentType?.substringBefore(';')?.trim()
    if (contentType.equals("text/html", ignoreCase = true)) return true

    val prefix = response.body.trimStart().take(256).lowercase(Locale.ROOT)
    return prefix.startsWith("<!doctype html") ||
        prefix.startsWith("<html") ||
        prefix.contains("<head") ||
        prefix.contains("<body")
}

private fun isAuthenticationError(message: String): Boolean {
    val normalized = message.lowercase(Locale.ROOT)
    return "unauthorized" in normalized ||
        "unauthenticated" in normalized ||
        "authentication" in normalized ||
        "api key" in normalized ||
        "" in normalized ||
        "forbidden" in normalized
}
