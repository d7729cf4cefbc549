package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dockercompose.DockerComposeOperationParser
import com.talmeza.shared.data.dockercompose.DockerComposeProfileServicesPayload
import com.talmeza.shared.data.source.dockercompose.RemoteDockerComposeDataSource
import com.talmeza.shared.domain.dockercompose.DockerComposeProfileSelection
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectOperationPreview
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.dockercompose.normalized
import com.talmeza.shared.domain.dockercompose.resolveAgainstAvailableProfiles
import com.talmeza.shared.domain.dockercompose.toWireValue

/**
 * Composes server lookup, credentials and remote calls for Docker Compose projects, turning plugin
 * replies into AppResult values.
 */
class DockerComposeRepositoryImpl(
    private val serverProfileDao: ServerProfileDao,
    private val tokenStorage: TokenStorage,
    private val sessionTokenStorage: SessionTokenStorage,
    private val remoteDataSource: RemoteDockerComposeDataSource,
    private val operationParser: DockerComposeOperationParser,
    private val metadataParser: DockerComposeMetadataParser,
    private val formParser: DockerComposeFormParser,
    private val temporaryEnvTokenFactory: TemporaryEnvTokenFactory,
    private val diagnosticLogger: DockerComposeDiagnosticLogger = DisabledDiagnosticLogger,
) : DockerComposeRepository {

    override suspend fun previewProjectOperation(
        projectId: String,
        profiles: DockerComposeProfileSelection,
    ): AppResult<DockerComposeProjectOperationPreview> {
        // A blank or invalid project id stops here, before credentials are resolved or any network
        // work starts.
        val normalizedProjectId = validProjectId(projectId)
            ?: return invalidRequest("Docker Compose project is required.")

        val context = when (val result = resolveRequestContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            // Loading is passed through unchanged rather than treated as an error, so callers can
            // keep waiting.
            AppResult.Loading -> return AppResult.Loading
        }
        // Settings are loaded first because the available profiles come from them; the service
        // scope cannot be requested without that list.
        val settings = when (val result = loadRawProjectSettings(context, normalizedProjectId)) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        // Both the submitted and the effective selections are kept so the preview can show what
        // was asked for next to what will actually be sent.
        val submittedProfiles = profiles.normalized()
        // The normalized selection is checked against the profiles the project currently declares;
        // a null result means a chosen profile has gone away, so the request is refused before any
        // call to the server.
        val effectiveProfiles = submittedProfiles.resolveAgainstAvailableProfiles(
            availableProfiles = settings.availableProfiles,
        ) ?: return invalidRequest("The selected Docker Compose profile is no longer available.")

        return executeWebGuiRequest(
            context = context,
            failureMessage = "Docker Compose service scope request failed.",
            request = { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl = baseUrl,
                    cookieHeader = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    fields = listOf(
                        "action" to "getProfileServices",
                        "script" to normalizedProjectId,
                        "profiles" to effectiveProfiles.toWireValue(),
                    ),
                )
            },
            parseSuccess = { body ->
                when (
                    val payload =
                        operationParser.parseProfileServices(body)
                ) {
                    is DockerComposeProfileServicesPayload.Success ->
                        AppResult.Success(
                            DockerComposeProjectOperationPreview(
                                projectId = normalizedProjectId,
                                submittedProfiles = submittedProfiles,
                                effectiveProfiles = effectiveProfiles,
                                availableProfiles = settings.availableProfiles,
                                services = payload.services,
                            ),
                        )

                    is DockerComposeProfileServicesPayload.Error ->
                        pluginError(payload.message)

                    // A null result here means the body could not be parsed as either outcome; how
                    // executeWebGuiRequest reports that is decided there, not in this lambda.
                    DockerComposeProfileServicesPayload.Invalid -> null
                }
            },
        )
    }
}
