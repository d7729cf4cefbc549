package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.network.graphql.graphQlWebSocketUrl
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

private const val DOCKER_STATS_OPERATION_ID = "docker-container-stats"

private const val DOCKER_STATS_SUBSCRIPTION = """
    subscription DockerContainerStats {
      dockerContainerStats { id cpuPercent memUsage memPercent netIO blockIO }
    }
"""

fun dockerStatsWebSocketUrl(baseUrl: String): String = graphQlWebSocketUrl(baseUrl)

/**
 * The schema check runs first, so a message naming an unknown stats field maps to
 * UnsupportedServerVersion even if it also says unauthorized.
 */
internal fun mapGraphQlSubscriptionError(payload: JsonElement): AppError {
    val messages = payload.graphQlErrorMessages()
    return when {
        // The server schema does not know the stats field.
        messages.any { message ->
            message.contains("dockerContainerStats", ignoreCase = true) &&
                (message.contains("Cannot query field", ignoreCase = true) ||
                    message.contains("Unknown field", ignoreCase = true))
        } -> AppError.UnsupportedServerVersion
        // Matches are case-insensitive substrings, so "Forbidden resource" maps to Unauthorized.
        messages.any { message ->
            message.contains("unauthorized", ignoreCase = true) ||
                message.contains("unauthenticated", ignoreCase = true) ||
                message.contains("forbidden", ignoreCase = true)
        } -> AppError.Unauthorized
        else -> AppError.ApiError(400, messages.firstOrNull() ?: "Docker stats subscription failed.")
    }
}

// Collects every "message" string found anywhere in the error payload.
private fun JsonElement.graphQlErrorMessages(): List<String> = when (this) {
    is JsonArray -> flatMap { it.graphQlErrorMessages() }
    is JsonObject -> listOfNotNull((this["message"] as? JsonPrimitive)?.content) +
        values.flatMap { value ->
            if (value is JsonArray || value is JsonObject) value.graphQlErrorMessages() else emptyList()
        }
    else -> emptyList()
}
