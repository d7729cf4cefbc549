/*
 * Opens a Docker container stats subscription for the active server and turns its outcome into
 * DockerStatsEvent values. observeStats checks the server, its profile and its API key, then tries
 * the resolved GraphQL base URLs in order and hands each raw event to ObserveStatsCollector. The
 * collector sets a per-URL flag on connection, and that flag decides whether a failure may fall
 * back to the next URL. mapGraphQlSubscriptionError turns GraphQL error payloads into AppError
 * values.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.data.dto.docker.DockerStatsPayloadException
import com.talmeza.shared.domain.docker.DockerStatsEvent
import com.talmeza.shared.domain.docker.DockerStatsRepository
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.toAppError
import com.talmeza.shared.network.graphql.GraphQlSubscriptionClient
import com.talmeza.shared.network.graphql.graphQlWebSocketUrl
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The collector reads serverBaseUrlResolver through this instance to record the base URL that
 * connected, so that property is not private.
 */
class DockerStatsRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    internal val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val subscriptionClient: GraphQlSubscriptionClient,
) : DockerStatsRepository {
    /**
     * Cold flow: each collection reads the active server, profile and key again, and stops at the
     * first missing one with a Failed event.
     */
    override fun observeStats(): Flow<DockerStatsEvent> = flow {
        val serverId = serverRepository.getActiveServerId()
        if (serverId == null) {
            emit(DockerStatsEvent.Failed(AppError.ActiveServerNotFound))
            return@flow
        }
        val profile = serverRepository.getServerProfile(serverId)
        if (profile == null) {
            emit(DockerStatsEvent.Failed(AppError.ActiveServerNotFound))
            return@flow
        }
        val apiKey = apiKeyStore.getApiKey(serverId)
        if (apiKey == null) {
            emit(DockerStatsEvent.Failed(AppError.Unauthorized))
            return@flow
        }

        // Candidates are tried in the order returned, and an empty list is reported the same way
        // as a missing server.
        val baseUrlCandidates = serverBaseUrlResolver.resolveGraphQlBaseUrls(profile)
        if (baseUrlCandidates.isEmpty()) {
            emit(DockerStatsEvent.Failed(AppError.ActiveServerNotFound))
            return@flow
        }

        // Falls through to the next candidate only while no connection has been established yet.
        var lastConnectionError: Throwable? = null
        baseUrlCandidates.forEachIndexed { index, baseUrl ->
            val didConnect = Ref.BooleanRef()
            try {
                subscriptionClient.subscribe(
                    url = dockerStatsWebSocketUrl(baseUrl),
                    tlsPolicy = profile.tlsPolicy,
                    apiKey = apiKey,
                    operationId = "docker-container-stats",
                    query = "\n    subscription DockerContainerStats {\n      dockerContainerStats { id cpuPercent memUsage memPercent netIO blockIO }\n    }\n",
                ).collect(ObserveStatsCollector(didConnect, this@DockerStatsRepositoryImpl, profile, baseUrl, this))
                // The subscription finished normally, so the remaining candidates are not tried.
                return@flow
            } catch (cancelled: CancellationException) {
                // Rethrown so that cancelling the collector is not reported or retried as a
                // connection failure.
                throw cancelled
            } catch (terminal: DockerStatsTerminalException) {
                // The collector has already emitted the mapped Failed event before throwing, so
                // nothing more is sent.
                return@flow
            } catch (payloadError: DockerStatsPayloadException) {
                // A payload the parser rejects ends the flow with ParseError instead of trying
                // another URL.
                emit(DockerStatsEvent.Failed(AppError.ParseError))
                return@flow
            } catch (connectionError: Throwable) {
                lastConnectionError = connectionError
                // Falls back only if this URL never connected and another remains: with three
                // candidates, a failure before Connected on index 0 moves on to index 1, while a
                // failure after Connected, or any failure on index 2, is reported here.
                val shouldTryNextBaseUrl = !didConnect.element && index < baseUrlCandidates.lastIndex
                if (!shouldTryNextBaseUrl) {
                    emit(
                        DockerStatsEvent.Failed(
                            connectionError.toAppError(
                                "Docker stats connection failed.",
                            ),
                        ),
                    )
                    return@flow
                }
            }
        }

        emit(
            DockerStatsEvent.Failed(
                lastConnectionError?.toAppError("Docker stats connection failed.") ?: AppError.NetworkUnavailable,
            ),
        )
    }
}

private const val DOCKER_STATS_OPERATION_ID = "docker-container-stats"

private const val DOCKER_STATS_SUBSCRIPTION = """
    subscription DockerContainerStats {
      dockerContainerStats { id cpuPercent memUsage memPercent netIO blockIO }
    }
"""

fun dockerStatsWebSocketUrl(baseUrl: String): String = graphQlWebSocketUrl(baseUrl)

/**
 * Rules are checked in order, so a message that names the missing dockerContainerStats field and
 * also mentions forbidden yields UnsupportedServerVersion. A plain "Forbidden" gives Unauthorized,
 * and a payload with no messages gives ApiError(400) with the default text.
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
