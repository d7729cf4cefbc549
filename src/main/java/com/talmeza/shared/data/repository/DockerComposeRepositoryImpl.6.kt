package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dockercompose.DockerComposeMutationPayload
import com.talmeza.shared.data.dockercompose.DockerComposeOperationParser
import com.talmeza.shared.data.source.dockercompose.RemoteDockerComposeDataSource
import com.talmeza.shared.domain.dockercompose.DockerComposeOperation
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectAction
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceAction
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskMetadata
import com.talmeza.shared.domain.dockercompose.resolveAgainstAvailableProfiles
import com.talmeza.shared.domain.dockercompose.toWireValue

class DockerComposeRepositoryImpl(
    private val remoteDataSource: RemoteDockerComposeDataSource,
    private val operationParser: DockerComposeOperationParser,
) : DockerComposeRepository {
    override suspend fun performProjectOperation(operation: DockerComposeOperation): AppResult<DockerComposeTaskMetadata> {
        // Validation runs before the request context is resolved, so a missing id fails without
        // any lookup.
        val projectId = operation.projectId.validProjectId()
            ?: return invalidRequest("Docker Compose project is required.")
        val context = when (val result = resolveRequestContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        // The active profile may have switched since the operation was queued; running it would
        // target a different server than the one the user chose.
        if (operation.profileId != context.profileId) return invalidRequest("Docker Compose profile changed before the operation started.")
        // Orphan removal is only accepted together with STOP_AND_REMOVE, and the same pairing is
        // checked again when the fields are built.
        if (operation.removeOrphans && operation.action != DockerComposeProjectAction.STOP_AND_REMOVE) {
            return invalidRequest("Remove orphan services is only available when stopping and removing a project.")
        }
        val raw = when (val result = loadRawProjectSettings(context, projectId)) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        // Profiles are checked against the project's current settings, so a profile deleted since
        // selection fails here rather than being sent to the plugin.
        val effectiveProfiles = operation.profiles.resolveAgainstAvailableProfiles(raw.availableProfiles)
            ?: return invalidRequest("The selected Docker Compose profile is no longer available.")
        // The project id is placed straight into the path, which is why it must pass
        // validProjectId first.
        val path = "/boot/config/plugins/compose.manager/projects/$projectId"
        val fields = buildList {
            add("action" to operation.action.wireValue)
            add("path" to path)
            add("profile" to effectiveProfiles.toWireValue())
            // The operation is started in the background; the returned metadata carries the
            // caller's start time and local task id so progress can be tracked locally.
            add("background" to "1")
            if (
                operation.action == DockerComposeProjectAction.STOP_AND_REMOVE &&
                operation.removeOrphans
            ) {
                add("removeOrphans" to "1")
            }
        }
        return executeWebGuiRequest(
            context = context,
            defaultError = "Docker Compose operation failed.",
            request = { baseUrl ->
                remoteDataSource.postComposeUtil(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    formFields = fields,
                )
            },
            parse = { body ->
                when (val parsed = operationParser.parseMutation(body, requireComposeResult = true)) {
                    is DockerComposeMutationPayload.Success -> {
                        AppResult.Success(
                            DockerComposeTaskMetadata(
                                profileId = context.profileId,
                                projectId = projectId,
                                action = operation.action,
                                startedAtEpochMillis = operation.startedAtEpochMillis,
                                localTaskId = operation.localTaskId,
                            ),
                        )
                    }
                    is DockerComposeMutationPayload.Error -> pluginError(parsed.message)
                    // An unrecognised body maps to null, which leaves executeWebGuiRequest to
                    // report the default error instead of claiming success.
                    DockerComposeMutationPayload.Invalid -> null
                }
            },
        )
    }
    override suspend fun performServiceAction(
        projectId: String,
        serviceName: String,
        action: DockerComposeServiceAction,
    ): AppResult<Unit> {
        val normalizedProjectId = projectId.validProjectId()
            ?: return invalidRequest("Docker Compose project is required.")
        val normalizedServiceName = serviceName.validContainerName()
            ?: return invalidRequest("Docker Compose service is required.")
        val context = when (val result = resolveRequestContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        return executeWebGuiRequest(
            context = context,
            defaultError = "Docker Compose service operation failed.",
            request = { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    formFields = listOf(
                        "action" to "containerAction",
                        "container" to normalizedServiceName,
                        "containerAction" to action.wireValue,
                    ),
                )
            },
            parse = { body ->
                when (val parsed = operationParser.parseMutation(body)) {
                    is DockerComposeMutationPayload.Success -> AppResult.Success(Unit)
                    is DockerComposeMutationPayload.Error -> pluginError(parsed.message)
                    // As with project operations, an unparseable reply yields null so the default
                    // service error is used.
                    DockerComposeMutationPayload.Invalid -> null
                }
            },
        )
    }
}
