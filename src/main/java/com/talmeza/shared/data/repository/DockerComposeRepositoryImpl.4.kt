package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dockercompose.DockerComposeOperationParser
import com.talmeza.shared.data.source.dockercompose.RemoteDockerComposeDataSource
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.dockercompose.DockerComposeUpdateCheck
import com.talmeza.shared.domain.dockercompose.DockerComposeUpdateState

// Runs Docker Compose update checks and saved-state lookups through the WebGUI exec endpoint.
class DockerComposeRepositoryImpl internal constructor(
    private val remoteDataSource: RemoteDockerComposeDataSource,
    private val operationParser: DockerComposeOperationParser,
) : DockerComposeRepository {
    /**
     * Posts action checkStackUpdates with the normalized project id as the script field, so the
     * parsed result is tied to that id.
     */
    override suspend fun checkProjectUpdates(projectId: String?): AppResult<DockerComposeUpdateCheck> {
        // A null or unusable project id fails here, before any server context is resolved or
        // request is sent.
        val normalizedProjectId = validProjectId(projectId)
            ?: return invalidRequest("Docker Compose project is required.")
        val context = when (val resolved = resolveRequestContext()) {
            is AppResult.Error -> return resolved
            // Loading is passed through unchanged so callers never get a request sent before the
            // server context is ready.
            AppResult.Loading -> return AppResult.Loading
            is AppResult.Success -> resolved.data
        }
        // The parse lambda turns a null parser result into no Success, leaving the failure to
        // executeWebGuiRequest, which reports it with fallbackMessage.
        return context.executeWebGuiRequest(
            fallbackMessage = "Docker Compose update check failed.",
            execute = { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    fields = listOf(
                        "action" to "checkStackUpdates",
                        "script" to normalizedProjectId,
                    ),
                )
            },
            parse = { body ->
                operationParser.parseProjectUpdates(
                    projectId = normalizedProjectId,
                    body = body,
                )?.let(AppResult::Success)
            },
        )
    }

    /**
     * Checks every stack in one request; the result is keyed by the String the parser returns for
     * each stack.
     */
    override suspend fun checkAllUpdates(): AppResult<Map<String, DockerComposeUpdateState>> {
        val context = when (val resolved = resolveRequestContext()) {
            is AppResult.Error -> return resolved
            AppResult.Loading -> return AppResult.Loading
            is AppResult.Success -> resolved.data
        }
        return context.executeWebGuiRequest(
            fallbackMessage = "Docker Compose update check failed.",
            execute = { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    fields = listOf("action" to "checkAllStacksUpdates"),
                )
            },
            parse = { body ->
                operationParser.parseAllUpdates(body)?.let(AppResult::Success)
            },
        )
    }
    /**
     * Reads stored update states without starting a new check, so the map can be shown before a
     * fresh check finishes.
     */
    override suspend fun loadSavedUpdateStates(): AppResult<Map<String, DockerComposeUpdateCheck>> {
        val context = when (val resolved = resolveRequestContext()) {
            is AppResult.Error -> return resolved
            AppResult.Loading -> return AppResult.Loading
            is AppResult.Success -> resolved.data
        }
        // Uses its own fallback message so a failure here reads as a saved-status failure, not a
        // failed check.
        return context.executeWebGuiRequest(
            fallbackMessage = "Docker Compose saved update status request failed.",
            execute = { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    fields = listOf("action" to "getSavedUpdateStatus"),
                )
            },
            parse = { body ->
                operationParser.parseSavedUpdateStates(body)?.let(AppResult::Success)
            },
        )
    }

}
