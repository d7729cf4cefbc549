package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dockercompose.DockerComposeRawProjectSettings
import com.talmeza.shared.data.dockercompose.DockerComposeSettingsParser
import com.talmeza.shared.data.source.dockercompose.RemoteDockerComposeDataSource
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectSettings
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository

class DockerComposeRepositoryImpl(
    private val remoteDataSource: RemoteDockerComposeDataSource,
    private val settingsParser: DockerComposeSettingsParser
) : DockerComposeRepository {
    /**
     * Loads settings, compose text and display name for one project into a single result.
     */
    override suspend fun loadProjectSettings(projectId: String): AppResult<DockerComposeProjectSettings> {
        // The normalized id is used for every request and for matching the overview entry, so
        // lookups never see the raw input.
        val normalizedProjectId = validProjectId(projectId)
            ?: return invalidRequest("Docker Compose project is required.")
        // Each step returns early on Error or Loading, so settings, description and overview are
        // fetched in order and a failure stops the later requests.
        val context = when (val result = resolveRequestContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        val raw = when (val rawSettings = loadRawProjectSettings(context, normalizedProjectId)) {
            is AppResult.Success -> rawSettings.data
            is AppResult.Error -> return rawSettings
            AppResult.Loading -> return AppResult.Loading
        }
        val description = when (val result = loadProjectDescription(context, normalizedProjectId)) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        // The overview only supplies the display name; if it fails, the project id is used instead.
        val overviewResult = loadOverview()
        // A blank or missing name falls back to the id too, so the result always has a non-empty
        // display name whenever the id passed validation.
        val name = when (overviewResult) {
            is AppResult.Success -> overviewResult.data.projects
                .firstOrNull { it.id == normalizedProjectId }
                ?.name
                ?.takeIf(String::isNotBlank)
                ?: normalizedProjectId
            else -> normalizedProjectId
        }
        return AppResult.Success(
            raw.toDomain(
                serverProfileId = context.profileId,
                projectId = normalizedProjectId,
                projectName = name,
                composeText = description
            )
        )
    }

    private suspend fun loadRawProjectSettings(
        context: DockerComposeRequestContext,
        projectId: String
    ): AppResult<DockerComposeRawProjectSettings> {
        // The project id is sent as the "script" field of the getStackSettings action.
        val fields = listOf("action" to "getStackSettings", "script" to projectId)
        return executeWebGuiRequest(
            context,
            "Docker Compose settings request failed.",
            { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl,
                    context.credential,
                    context.serverProfile.tlsPolicy,
                    fields
                )
            }
        ) { body ->
            settingsParser.parseRawSettings(body).toAppResult("Docker Compose settings request failed.")
        }
    }

}
