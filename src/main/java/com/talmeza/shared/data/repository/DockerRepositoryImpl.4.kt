package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.DockerPayloadParser
import com.talmeza.shared.domain.docker.DockerBatchMutationOutcome
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerRepository
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.postGraphQl
import com.talmeza.shared.network.client.toAppError
import com.talmeza.shared.network.tls.TlsPolicy
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.Json

/**
 * Docker operations resolve the active server, its profile and its API key before each request.
 * They report a missing server, profile or key as an AppError rather than throwing.
 */
class DockerRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
    private val json: Json,
) : DockerRepository {
    private suspend fun loadDockerIconCandidates(
        candidates: List<String>,
        baseUrls: List<String>,
        serverProfile: ServerProfile,
        apiKey: String?,
        sessionCookie: String?,
        sessionCsrfToken: String?,
    ): Map<String, String> {
        // With no candidates, no coroutine scope is opened and no requests are made.
        if (candidates.isEmpty()) return emptyMap()
        return coroutineScope(
            DockerRepositoryImplLoadDockerIconCandidatesClosure2(
                candidates,
                this,
                baseUrls,
                serverProfile,
                apiKey,
                sessionCookie,
                sessionCsrfToken,
            ),
        )
    }

    internal suspend fun loadDockerIconDataUrl(
        iconUrl: String,
        baseUrls: List<String>,
        serverProfile: ServerProfile,
        apiKey: String?,
        sessionCookie: String?,
        sessionCsrfToken: String?,
    ): String? {
        // Same-origin is checked against every base URL, because one server can be reached at more
        // than one address.
        val sameOrigin = baseUrls.any { baseUrl -> hasSameOrigin(baseUrl, iconUrl) }
        // Credentials and the server's TLS policy are only used for icons on the server's own origin.
        val bytes = try {
            unraidHttpClient.getBytes(
                url = iconUrl,
                apiKey = if (sameOrigin) apiKey else null,
                sessionCookie = if (sameOrigin) sessionCookie else null,
                sessionCsrfToken = if (sameOrigin) sessionCsrfToken else null,
                tlsPolicy = if (sameOrigin) serverProfile.tlsPolicy else TlsPolicy.Strict,
            )
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            // Any failed icon fetch gives null rather than an error, so one bad icon does not fail
            // the caller.
            null
        }
        return bytes?.toDockerImageDataUrl()
    }

    override suspend fun startContainer(containerId: String): AppResult<DockerContainerSummary> =
        executeContainerMutation(mutationName = "start", containerId = containerId)

    override suspend fun stopContainer(containerId: String): AppResult<DockerContainerSummary> =
        executeContainerMutation(mutationName = "stop", containerId = containerId)

    override suspend fun restartContainer(containerId: String): AppResult<DockerContainerSummary> =
        executeContainerMutation(mutationName = "restart", containerId = containerId)

    override suspend fun pauseContainer(containerId: String): AppResult<DockerContainerSummary> =
        executeContainerMutation(mutationName = "pause", containerId = containerId)

    override suspend fun unpauseContainer(containerId: String): AppResult<DockerContainerSummary> =
        executeContainerMutation(mutationName = "unpause", containerId = containerId)

    override suspend fun updateContainers(
        containerIds: List<String>,
    ): AppResult<DockerBatchMutationOutcome> {
        // An empty id list returns an empty outcome without calling the server.
        if (containerIds.isEmpty()) {
            return AppResult.Success(DockerBatchMutationOutcome(emptyList()))
        }
        return executeContainerListMutation(mutationName = "updateContainers") { containerFields ->
            buildUpdateContainersMutationBody(containerIds, containerFields)
        }
    }

    override suspend fun updateAllContainers(): AppResult<DockerBatchMutationOutcome> =
        executeContainerListMutation(mutationName = "updateAllContainers") { containerFields ->
            buildUpdateAllContainersMutationBody(containerFields)
        }

    override suspend fun updateContainer(containerId: String): AppResult<DockerContainerSummary> =
        executeContainerMutation(mutationName = "updateContainer", containerId = containerId)

    override suspend fun removeContainer(
        containerId: String,
        withImage: Boolean,
    ): AppResult<Unit> {
        val serverId = serverRepository.getActiveServerId()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val serverProfile = serverRepository.getServerProfile(serverId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = apiKeyStore.getApiKey(serverId)
            ?: return AppResult.Error(AppError.Unauthorized)
        // The mutation result is checked in a fixed order. Authorization errors come first, then
        // an unsupported mutation, then any other error, and only then the returned flag.
        return try {
            val successFlag = DockerPayloadParser.parseBooleanMutationResponse(
                json,
                unraidHttpClient
                    .postGraphQl(
                        serverProfile = serverProfile,
                        body = buildRemoveContainerMutationBody(
                            containerId = containerId,
                            withImage = withImage,
                        ),
                        apiKey = apiKey,
                        serverBaseUrlResolver = serverBaseUrlResolver,
                    ),
                "removeContainer",
            )
            when {
                // Authorization errors take priority, so a response that mixes them with other
                // errors is still reported as Unauthorized.
                successFlag.errors.any { error -> error.isDockerAuthorizationError() } -> {
                    AppResult.Error(com.talmeza.shared.common.model.AppError.Unauthorized)
                }

                // An unknown removeContainer mutation is reported as an unsupported server version
                // rather than a generic API error.
                successFlag.errors.hasUnsupportedDockerMutation("removeContainer") -> {
                    AppResult.Error(com.talmeza.shared.common.model.AppError.UnsupportedServerVersion)
                }

                // Any remaining errors are reported as a 400, and only the first error message is
                // kept.
                successFlag.errors.isNotEmpty() -> {
                    AppResult.Error(
                        com.talmeza.shared.common.model.AppError.ApiError(
                            code = 400,
                            message = successFlag.errors.first(),
                        ),
                    )
                }

                successFlag.value == true -> {
                    AppResult.Success(Unit)
                }

                // The server answered but returned false, so the removal is reported as a 409
                // conflict.
                successFlag.value == false -> {
                    AppResult.Error(
                        com.talmeza.shared.common.model.AppError.ApiError(
                            code = 409,
                            message = "Docker container removal was not confirmed.",
                        ),
                    )
                }

                else -> {
                    // A missing or null flag with no errors could not be interpreted, so it is
                    // reported as a parse error.
                    AppResult.Error(com.talmeza.shared.common.model.AppError.ParseError)
                }
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            AppResult.Error(
                toAppError(throwable, "Failed to remove docker container."),
            )
        }
    }

}
