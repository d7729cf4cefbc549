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
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DockerStatsRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val subscriptionClient: GraphQlSubscriptionClient,
) : DockerStatsRepository {
    /**
     * Each precondition failure emits exactly one Failed event and completes the flow.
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

        // Candidates are tried in the order returned.
        val baseUrlCandidates = serverBaseUrlResolver.resolveGraphQlBaseUrls(profile)
        if (baseUrlCandidates.isEmpty()) {
            emit(DockerStatsEvent.Failed(AppError.ActiveServerNotFound))
            return@flow
        }

        // Falls through to the next candidate only while no connection has been established yet.
        var lastConnectionError: Throwable? = null
        baseUrlCandidates.forEachIndexed { index, baseUrl ->
            var didConnect = false
            try {
                subscriptionClient.subscribe(
                    websocketUrl = baseUrl.dockerStatsWebSocketUrl(),
                    tlsPolicy = profile.tlsPolicy,
                    apiKey = apiKey,
                    operationName = "docker-container-stats",
                    query = "\n    subscription DockerContainerStats {\n      dockerContainerStats { id cpuPercent memUsage memPercent netIO blockIO }\n    }\n",
                ).collect { data ->
                    didConnect = true
                    emit(DockerStatsEvent.Snapshot(data))
                }
                // The subscription completed normally, so no further candidates are tried.
                return@flow
            } catch (cancelled: CancellationException) {
                // Rethrown so that cancelling the collector stops the flow instead of being caught
                // below as a connection error and turned into a Failed event or a retry.
                throw cancelled
            } catch (terminal: DockerStatsTerminalException) {
                // Ends the stream quietly, with no Failed event.
                return@flow
            } catch (payloadError: DockerStatsPayloadException) {
                // A malformed payload is reported as a parse error and is not retried on other
                // URLs.
                emit(DockerStatsEvent.Failed(AppError.ParseError))
                return@flow
            } catch (connectionError: Throwable) {
                lastConnectionError = connectionError
                // A failure after the first snapshot never falls over to another URL, so events
                // from two endpoints are never mixed; e.g. with 3 candidates, a pre-connect
                // failure on index 2 is reported, not retried.
                val shouldTryNextBaseUrl = !didConnect && index < baseUrlCandidates.lastIndex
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

        // Reached only if the loop ends without returning, which the catch branches above leave no
        // path to; the fallback error covers a null lastConnectionError.
        emit(
            DockerStatsEvent.Failed(
                lastConnectionError?.toAppError("Docker stats connection failed.") ?: AppError.NetworkUnavailable,
            ),
        )
    }
}
