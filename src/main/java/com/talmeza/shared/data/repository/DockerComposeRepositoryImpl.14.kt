package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dockercompose.DockerComposeResponseClassification
import com.talmeza.shared.data.dockercompose.DockerComposeSettingsParser
import com.talmeza.shared.data.dockercompose.DockerComposeTaskPayload
import com.talmeza.shared.data.dockercompose.classifyDockerComposeResponse
import com.talmeza.shared.data.source.dockercompose.RemoteDockerComposeDataSource
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectDraft
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectSettings
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.UnraidRequestException
import com.talmeza.shared.network.client.toAppError
import java.util.concurrent.CancellationException

class DockerComposeRepositoryImpl internal constructor(
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val remoteDataSource: RemoteDockerComposeDataSource,
    private val settingsParser: DockerComposeSettingsParser,
) : DockerComposeRepository {
    /**
     * Fetches the description via the getDescription exec action, with projectId sent as the
     * script field.
     */
    private suspend fun loadProjectDescription(
        context: DockerComposeRequestContext,
        projectId: String,
    ): AppResult<String> {
        return executeWebGuiRequest(
            context = context,
            error = "Docker Compose project description request failed.",
            request = { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    fields = listOf(
                        "action" to "getDescription",
                        "script" to projectId,
                    ),
                )
            },
            parse = { body ->
                toAppResult(
                    settingsParser.parseDescription(body),
                    "Docker Compose project description request failed.",
                )
            },
        )
    }

    /**
     * Posts the given fields unchanged; any failure, including a parse failure, reports the
     * caller's error text.
     */
    private suspend fun runSettingsAction(
        context: DockerComposeRequestContext,
        error: String,
        fields: List<Pair<String, String>>,
    ): AppResult<Unit> {
        return executeWebGuiRequest(
            context = context,
            error = error,
            request = { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    fields = fields,
                )
            },
            parse = { body ->
                toAppResult(settingsParser.parseSuccess(body), error)
            },
        )
    }

    /**
     * Builds settings purely from the draft when the created project's settings aren't read back;
     * projectPath is derived from projectId, e.g. "web" gives
     * /boot/config/plugins/compose.manager/projects/web.
     */
    private fun fallbackCreatedProjectSettings(
        draft: DockerComposeProjectDraft,
        projectId: String,
        projectName: String,
    ): DockerComposeProjectSettings {
        return DockerComposeProjectSettings(
            profileId = draft.profileId,
            projectId = projectId,
            projectName = projectName,
            description = draft.description,
            sourceMode = draft.sourceMode,
            projectPath = "/boot/config/plugins/compose.manager/projects/$projectId",
            existingDirectoryPath = draft.existingDirectoryPath,
            existingYamlPath = draft.existingYamlPath,
            envPath = draft.envPath,
            useDefaultComposeFiles = draft.useDefaultComposeFiles,
            overrideManagement = draft.overrideManagement,
        )
    }

    /**
     * Sends one exec action for projectId to a single baseUrl and maps the classified response to
     * AppResult; unlike the other loaders it does not go through executeWebGuiRequest.
     */
    private suspend fun <T> loadTaskPayload(
        context: DockerComposeRequestContext,
        baseUrl: String,
        projectId: String,
        action: String,
        parse: (String) -> DockerComposeTaskPayload<T>,
    ): AppResult<T> {
        // Transport failures are wrapped with the base URL and converted here, so this function
        // returns an AppResult instead of throwing.
        val response = try {
            remoteDataSource.postExec(
                baseUrl = baseUrl,
                credential = context.credential,
                tlsPolicy = context.serverProfile.tlsPolicy,
                fields = listOf(
                    "action" to action,
                    "script" to projectId,
                ),
            )
        } catch (cancelled: CancellationException) {
            // Rethrown before the Throwable catch so coroutine cancellation propagates instead of
            // being turned into an AppResult.Error.
            throw cancelled
        } catch (thrown: Throwable) {
            return AppResult.Error(
                UnraidRequestException(baseUrl, thrown).toAppError(
                    "Docker Compose task inspection failed.",
                ),
            )
        }

        return when (val classification = classifyDockerComposeResponse(response)) {
            DockerComposeResponseClassification.AuthenticationRejected -> {
                // A rejected login invalidates the stored WebGUI credential for this profile, so
                // later requests don't reuse it before returning SessionExpired.
                webGuiCredentialRepository.markExpired(context.profileId)
                AppResult.Error(AppError.SessionExpired)
            }

            // A missing endpoint is reported as an unsupported server version rather than a
            // generic API error.
            DockerComposeResponseClassification.EndpointMissing -> {
                AppResult.Error(AppError.UnsupportedServerVersion)
            }

            is DockerComposeResponseClassification.Unavailable -> {
                // When the response carries no status code, -1 stands in so ApiError still gets an
                // Int.
                AppResult.Error(
                    AppError.ApiError(
                        classification.statusCode ?: -1,
                        "Docker Compose task inspection failed.",
                    ),
                )
            }

            is DockerComposeResponseClassification.Payload -> {
                // Only a Payload classification reaches the caller's parser; a plugin-reported
                // error and an unparseable body map to different AppErrors.
                when (val payload = parse(classification.body)) {
                    is DockerComposeTaskPayload.Success -> AppResult.Success(payload.value)
                    is DockerComposeTaskPayload.Error -> pluginError(payload.message)
                    // Invalid means the body matched neither success nor error form, so it
                    // surfaces as ParseError.
                    DockerComposeTaskPayload.Invalid -> AppResult.Error(AppError.ParseError)
                }
            }
        }
    }

}
