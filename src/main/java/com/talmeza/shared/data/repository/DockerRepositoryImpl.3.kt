package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.mapper.toDockerLogsPage
import com.talmeza.shared.data.parser.DockerContainerUpdateStatus
import com.talmeza.shared.data.parser.DockerPayloadParser
import com.talmeza.shared.domain.docker.DockerLogsPage
import com.talmeza.shared.domain.docker.DockerRepository
import com.talmeza.shared.domain.docker.DockerSummary
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.postGraphQl
import com.talmeza.shared.network.client.toAppError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.Json

class DockerRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
    private val json: Json
) : DockerRepository {
    override suspend fun getContainerLogs(
        containerId: String,
        since: String?,
        tail: Int?
    ): AppResult<DockerLogsPage> {
        // An active id whose profile no longer exists gets the same error as having no active
        // server.
        val activeServerId = serverRepository.getActiveServerId()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val activeServer = serverRepository.getServerProfile(activeServerId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = apiKeyStore.getApiKey(activeServerId)
            ?: return AppResult.Error(AppError.Unauthorized)

        return try {
            val response = unraidHttpClient.postGraphQl(
                serverProfile = activeServer,
                content = buildDockerLogsQueryBody(
                    containerId = containerId,
                    since = since,
                    tail = tail
                ),
                apiKey = apiKey,
                baseUrlResolver = serverBaseUrlResolver
            )
            val payload = DockerPayloadParser.parseLogsResponse(
                json,
                response
            )
            // Error checks run in priority order: authorization first, then an unsupported logs
            // field, then any other error. A payload that has both data and errors still counts as
            // a failure.
            when {
                payload.errors.any { it.isDockerAuthorizationError() } -> AppResult.Error(AppError.Unauthorized)
                payload.errors.any { it.isUnsupportedDockerLogsField() } ->
                    AppResult.Error(AppError.UnsupportedServerVersion)
                // Any other GraphQL error is reported as ApiError with status 400 and the first
                // error entry, even though the HTTP call itself did not fail.
                payload.errors.isNotEmpty() ->
                    AppResult.Error(AppError.ApiError(400, payload.errors.first()))
                // No errors and no logs means the response could not be used, so it counts as a
                // parse failure rather than an empty page.
                payload.logs == null -> AppResult.Error(AppError.ParseError)
                else -> AppResult.Success(payload.logs.toDockerLogsPage())
            }
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Throwable) {
            AppResult.Error(throwable.toAppError("Failed to load docker logs."))
        }
    }

    /**
     * Enrichment is best effort. A missing profile or any non-cancellation failure returns the
     * summary unchanged.
     */
    override suspend fun enrichDockerSummary(summary: DockerSummary): DockerSummary {
        val activeServer = serverRepository.getServerProfile(summary.serverId) ?: return summary
        return try {
            coroutineScope(DockerRepositoryImplEnrichDockerSummaryClosure2(summary, this, activeServer))
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (_: Throwable) {
            summary
        }
    }

    internal suspend fun fetchDockerUpdateStatuses(
        serverProfile: ServerProfile
    ): List<DockerContainerUpdateStatus> {
        // Without an API key there is nothing to query, so there are no statuses instead of an
        // error.
        val apiKey = apiKeyStore.getApiKey(serverProfile.id) ?: return emptyList()
        return try {
            val response = unraidHttpClient.postGraphQl(
                serverProfile,
                "{\"query\":\"query DockerUpdateStatuses { docker { containerUpdateStatuses { name updateStatus } } }\"}",
                apiKey,
                null,
                null,
                serverBaseUrlResolver
            )
            DockerPayloadParser.parseUpdateStatusesResponse(
                json,
                response
            ).takeIf { it.errors.isEmpty() }?.statuses.orEmpty()
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (_: Throwable) {
            emptyList()
        }
    }
}
