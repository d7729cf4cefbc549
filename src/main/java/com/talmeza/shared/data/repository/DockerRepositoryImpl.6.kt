package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.mapper.toDockerContainerSummary
import com.talmeza.shared.domain.docker.DockerBatchMutationOutcome
import com.talmeza.shared.domain.docker.DockerRepository
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.network.client.toAppError

internal class DockerRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
) : DockerRepository {

    /**
     * Resolves the active server and its API key, runs the mutation, and retries with a reduced
     * field list when the server reports fields it does not support.
     */
    private suspend fun executeContainerListMutation(
        mutationName: String,
        bodyForFields: (String) -> String,
    ): AppResult<DockerBatchMutationOutcome> {
        // Each missing prerequisite returns its own error before any network call is made.
        val activeId = serverRepository.getActiveServerId()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val server = serverRepository.getServerProfile(activeId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = apiKeyStore.getApiKey(activeId)
            ?: return AppResult.Error(AppError.Unauthorized)

        // Any exception thrown inside, including from mapping containers, becomes an AppError via
        // toAppError instead of propagating.
        return runCatching {
            var fields = CONTAINER_FIELDS_UPDATE_AVAILABLE
            var attempts = 0

            // At most three attempts, each with a smaller field list than the one before.
            while (attempts < 3) {
                // The field list is rebuilt into the request body on every pass, so bodyForFields
                // must accept any of the three constants.
                when (val response = executeDockerListMutation(server, apiKey, bodyForFields(fields), mutationName)) {
                    is AppResult.Success -> {
                        val payload = response.data
                        if (payload.errors.isEmpty()) {
                            val containers = payload.containers.map { it.toDockerContainerSummary() }
                            return@runCatching AppResult.Success(DockerBatchMutationOutcome(containers = containers))
                        }

                        val firstError = payload.errors.first()
                        // Only the first error decides authorization; an authorization error
                        // listed later falls through to the retry or partial-success paths.
                        if (isDockerAuthorizationError(firstError)) {
                            return@runCatching AppResult.Error(AppError.Unauthorized)
                        }
                        // A missing mutation cannot be fixed by trimming fields, so this is
                        // checked before any retry is chosen.
                        if (hasUnsupportedDockerMutation(payload.errors, mutationName)) {
                            return@runCatching AppResult.Error(AppError.UnsupportedServerVersion)
                        }

                        val retryFields = when {
                            // Checked before the update-field test, so when both kinds of error
                            // appear together, the first retry drops the web UI field list first;
                            // a later pass can then switch to the base list.
                            hasUnsupportedDockerWebUiField(payload.errors) ->
                                CONTAINER_FIELDS_WITHOUT_WEBUI

                            hasUnsupportedDockerUpdateField(payload.errors) ->
                                CONTAINER_FIELDS_BASE

                            else -> null
                        }

                        // A retry happens only when the chosen list differs from the one just
                        // sent, so a server that still rejects the same list ends the loop here
                        // instead of repeating an identical request.
                        if (retryFields != null && retryFields != fields) {
                            fields = retryFields
                            attempts += 1
                            continue
                        }

                        // Remaining errors are surfaced as a partial success.
                        val containers = payload.containers.map { it.toDockerContainerSummary() }
                        // Only the first error's text is kept; 400 is fixed here and does not come
                        // from a real HTTP response.
                        val partialError = AppError.ApiError(
                            httpStatusCode = 400,
                            message = firstError,
                        )
                        return@runCatching AppResult.Success(
                            DockerBatchMutationOutcome(
                                containers = containers,
                                partialError = partialError,
                            ),
                        )
                    }
                    is AppResult.Error -> return@runCatching AppResult.Error(response.error)
                    // A Loading result is passed through unchanged, with no retry.
                    AppResult.Loading -> return@runCatching AppResult.Loading
                }
            }
            // Reached only after three retries, each of which still produced errors asking for
            // another field list.
            AppResult.Error(AppError.ParseError)
        }.getOrElse { error ->
            AppResult.Error(error.toAppError("Failed to update docker containers."))
        }
    }

    companion object {
        private const val CONTAINER_FIELDS_UPDATE_AVAILABLE =
            "id names image imageId command created state status hostConfig { networkMode } webUiUrl labels iconUrl networkSettings ports { ip privatePort publicPort type } lanIpPorts mounts autoStart autoStartOrder autoStartWait sizeRootFs sizeRw sizeLog shell projectUrl registryUrl supportUrl isUpdateAvailable isRebuildReady"

        private const val CONTAINER_FIELDS_WITHOUT_WEBUI =
            "id names image imageId command created state status hostConfig { networkMode } labels iconUrl networkSettings ports { ip privatePort publicPort type } lanIpPorts mounts autoStart autoStartOrder autoStartWait sizeRootFs sizeRw sizeLog shell projectUrl registryUrl supportUrl"

        /**
         * Keeps webUiUrl but drops isUpdateAvailable and isRebuildReady.
         */
        private const val CONTAINER_FIELDS_BASE =
            "id names image imageId command created state status hostConfig { networkMode } webUiUrl labels iconUrl networkSettings ports { ip privatePort publicPort type } lanIpPorts mounts autoStart autoStartOrder autoStartWait sizeRootFs sizeRw sizeLog shell projectUrl registryUrl supportUrl"
    }

}
