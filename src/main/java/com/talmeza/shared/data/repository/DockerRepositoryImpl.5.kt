package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.mapper.toDockerContainerSummary
import com.talmeza.shared.data.parser.DockerMutationPayload
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerRepository
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.network.client.toAppError

class DockerRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore
) : DockerRepository {

    // Runs a container mutation against the active server and retries with reduced
    // field sets when the server reports fields it does not support.
    private suspend fun executeContainerMutation(
        mutationName: String,
        containerId: String
    ): AppResult<DockerContainerSummary> {
        val activeServerId = serverRepository.getActiveServerId()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val serverProfile = serverRepository.getServerProfile(activeServerId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = apiKeyStore.getApiKey(activeServerId)
            ?: return AppResult.Error(AppError.Unauthorized)
        // Both session values are always null here, so the mutation authenticates with the API key
        // alone.
        val sessionCookie: String? = null
        val sessionCsrfToken: String? = null

        fun parseContainer(payload: DockerMutationPayload): AppResult<DockerContainerSummary> {
            // A reply with no errors but no container is still treated as a parse failure.
            val container = payload.container ?: return AppResult.Error(AppError.ParseError)
            return AppResult.Success(container.toDockerContainerSummary())
        }

        fun errorResult(errors: List<String>): AppResult<DockerContainerSummary> {
            // Callers pass only non-empty lists; first() would throw on an empty one.
            val error = errors.first()
            return if (error.contains("unauthorized", ignoreCase = true)) {
                AppResult.Error(AppError.Unauthorized)
            } else {
                // Any other GraphQL error is reported as a 400 with the first message as its text.
                AppResult.Error(AppError.ApiError(400, error))
            }
        }

        // Sends the mutation again with a reduced field set. The recursion is bounded: the inner
        // call uses the smallest set with retryWithoutWebUi false, so it ends after at most two
        // retries.
        suspend fun retryWithFallback(
            containerFields: String,
            retryWithoutWebUi: Boolean = false
        ): AppResult<DockerContainerSummary> {
            val fallbackBody = buildMutationBody(
                mutationName = mutationName,
                containerId = containerId,
                containerFields = containerFields
            )
            return when (val fallback = executeDockerMutation(
                serverProfile,
                apiKey,
                sessionCookie,
                sessionCsrfToken,
                fallbackBody,
                mutationName
            )) {
                is AppResult.Success -> {
                    val errors = fallback.data.errors
                    if (errors.isEmpty()) {
                        parseContainer(fallback.data)
                    } else if (retryWithoutWebUi && hasUnsupportedDockerWebUiField(errors)) {
                        // Second and final step down, same as the first-pass webUiUrl case.
                        retryWithFallback(DOCKER_MUTATION_FALLBACK_CONTAINER_FIELDS)
                    } else {
                        errorResult(errors)
                    }
                }
                is AppResult.Error -> AppResult.Error(fallback.error)
                AppResult.Loading -> AppResult.Loading
            }
        }

        return try {
            val body = buildMutationBody(
                mutationName = mutationName,
                containerId = containerId,
                containerFields = DOCKER_MUTATION_FULL_CONTAINER_FIELDS
            )
            when (val response = executeDockerMutation(
                serverProfile,
                apiKey,
                sessionCookie,
                sessionCsrfToken,
                body,
                mutationName
            )) {
                is AppResult.Success -> {
                    val errors = response.data.errors
                    if (errors.isEmpty()) {
                        return parseContainer(response.data)
                    }

                    when {
                        // Only the first error is inspected for an auth failure, matching
                        // errorResult below.
                        errors.first().contains("unauthorized", ignoreCase = true) ->
                            AppResult.Error(AppError.Unauthorized)

                        // A server that lacks the mutation itself cannot be helped by fewer
                        // fields, so this stops without retrying.
                        hasUnsupportedDockerMutation(errors, mutationName) ->
                            AppResult.Error(AppError.UnsupportedServerVersion)

                        // webUiUrl rejected: go straight to the smallest field set, which also
                        // lacks the update-status fields. Checked before the update fields, so a
                        // server rejecting both skips the middle step.
                        hasUnsupportedDockerWebUiField(errors) ->
                            retryWithFallback(DOCKER_MUTATION_FALLBACK_CONTAINER_FIELDS)

                        // Update-status fields rejected: drop isUpdateAvailable and
                        // isRebuildReady, and allow one more step down that also drops webUiUrl if
                        // that field is rejected too.
                        hasUnsupportedDockerUpdateField(errors) ->
                            retryWithFallback(DOCKER_MUTATION_CONTAINER_FIELDS, retryWithoutWebUi = true)

                        else -> AppResult.Error(AppError.ApiError(400, errors.first()))
                    }
                }
                is AppResult.Error -> AppResult.Error(response.error)
                AppResult.Loading -> AppResult.Loading
            }
        } catch (throwable: Throwable) {
            // Network and serialization throwables become an AppError rather than escaping to the
            // caller.
            AppResult.Error(throwable.toAppError("Failed to control docker container."))
        }
    }

}

/**
 * The three field sets shrink in order: the full set, then without isUpdateAvailable and
 * isRebuildReady, then also without webUiUrl. Keep them in step when adding fields.
 */
private const val DOCKER_MUTATION_FULL_CONTAINER_FIELDS =
    "id names image imageId command created state status hostConfig { networkMode } webUiUrl labels iconUrl networkSettings ports { ip privatePort publicPort type } lanIpPorts mounts autoStart autoStartOrder autoStartWait sizeRootFs sizeRw sizeLog shell projectUrl registryUrl supportUrl isUpdateAvailable isRebuildReady"
private const val DOCKER_MUTATION_CONTAINER_FIELDS =
    "id names image imageId command created state status hostConfig { networkMode } webUiUrl labels iconUrl networkSettings ports { ip privatePort publicPort type } lanIpPorts mounts autoStart autoStartOrder autoStartWait sizeRootFs sizeRw sizeLog shell projectUrl registryUrl supportUrl"
private const val DOCKER_MUTATION_FALLBACK_CONTAINER_FIELDS =
    "id names image imageId command created state status hostConfig { networkMode } labels iconUrl networkSettings ports { ip privatePort publicPort type } lanIpPorts mounts autoStart autoStartOrder autoStartWait sizeRootFs sizeRw sizeLog shell projectUrl registryUrl supportUrl"
