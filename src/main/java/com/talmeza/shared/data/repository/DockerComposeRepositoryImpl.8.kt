package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.source.dockercompose.RemoteDockerComposeDataSource
import com.talmeza.shared.domain.dockercompose.DockerComposeProfileSelection
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.dockercompose.DockerComposeTerminalTarget
import com.talmeza.shared.domain.dockercompose.normalized
import com.talmeza.shared.domain.dockercompose.resolveAgainstAvailableProfiles
import com.talmeza.shared.domain.dockercompose.toWireValue

internal class DockerComposeRepositoryImpl(
    private val remoteDataSource: RemoteDockerComposeDataSource
) : DockerComposeRepository {

    override suspend fun openProjectLogs(
        projectId: String,
        profiles: DockerComposeProfileSelection
    ): AppResult<DockerComposeTerminalTarget> {
        // A blank or invalid id is rejected before any request context or network call is made, so
        // bad input never reaches the server.
        val normalizedProjectId = projectId.validProjectId()
            ?: return invalidRequest("Docker Compose project is required.")
        val context = when (val contextResult = resolveRequestContext()) {
            is AppResult.Success -> contextResult.data
            is AppResult.Error -> return contextResult
            // Loading is passed through unchanged rather than treated as an error, and the later
            // steps do not run.
            AppResult.Loading -> return AppResult.Loading
        }
        // Settings are loaded only to learn the available profiles, so this round trip must stay
        // before profile resolution.
        val rawSettings = when (val settingsResult = loadRawProjectSettings(context, normalizedProjectId)) {
            is AppResult.Success -> settingsResult.data
            is AppResult.Error -> return settingsResult
            AppResult.Loading -> return AppResult.Loading
        }
        // The selection is checked against the profiles the project currently declares; a profile
        // removed since it was chosen yields null and an invalid-request error instead of sending
        // a stale name.
        val selectedProfiles = profiles.normalized().resolveAgainstAvailableProfiles(
            rawSettings.availableProfiles
        ) ?: return invalidRequest("The selected Docker Compose profile is no longer available.")
        // Project logs use no selected service; the profile wire value alone scopes the output.
        return openTerminal(
            projectId = normalizedProjectId,
            selectedService = null,
            follow = true
        ) { requestContext, baseUrl ->
            remoteDataSource.postComposeUtil(
                baseUrl = baseUrl,
                credential = requestContext.credential,
                tlsPolicy = requestContext.serverProfile.tlsPolicy,
                request = listOf(
                    "action" to "composeLogs",
                    "path" to "/boot/config/plugins/compose.manager/projects/$normalizedProjectId",
                    "profile" to selectedProfiles.toWireValue()
                )
            )
        }
    }

    override suspend fun openServiceLogs(
        projectId: String,
        containerName: String
    ): AppResult<DockerComposeTerminalTarget> {
        val normalizedProjectId = projectId.validProjectId()
            ?: return invalidRequest("Docker Compose project is required.")
        // The container name is verified against the project before use, so only a name the lookup
        // returns is sent as the "container" field.
        val normalizedContainer = when (val containerResult = resolveVerifiedContainer(
            normalizedProjectId,
            containerName
        )) {
            is AppResult.Success -> containerResult.data
            is AppResult.Error -> return containerResult
            AppResult.Loading -> return AppResult.Loading
        }
        return openTerminal(
            projectId = normalizedProjectId,
            selectedService = normalizedContainer,
            follow = true
        ) { requestContext, baseUrl ->
            remoteDataSource.postComposeUtil(
                baseUrl = baseUrl,
                credential = requestContext.credential,
                tlsPolicy = requestContext.serverProfile.tlsPolicy,
                request = listOf("action" to "containerLogs", "container" to normalizedContainer)
            )
        }
    }
}
