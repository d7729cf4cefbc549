package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dockercompose.DockerComposeSettingsParser
import com.talmeza.shared.data.source.dockercompose.RemoteDockerComposeDataSource
import com.talmeza.shared.domain.dockercompose.DockerComposeFileDocument
import com.talmeza.shared.domain.dockercompose.DockerComposeFileKind
import com.talmeza.shared.domain.dockercompose.DockerComposeOverrideManagement
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository

/**
 * Loads Compose project files through the web GUI exec endpoint and parses the response body into
 * a document.
 */
class DockerComposeRepositoryImpl(
    private val remoteDataSource: RemoteDockerComposeDataSource,
    private val settingsParser: DockerComposeSettingsParser
) : DockerComposeRepository {
    override suspend fun loadFile(
        projectId: String,
        kind: DockerComposeFileKind,
        path: String?
    ): AppResult<DockerComposeFileDocument> {
        val normalizedProjectId = validProjectId(projectId)
            ?: return invalidRequest("Docker Compose project is required.")
        // A blank or whitespace-only path counts as no path, so the default file is requested.
        val requestedPath = path
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
        // A path is accepted only for YAML files; passing one with any other kind is rejected
        // before any network work.
        if (kind != DockerComposeFileKind.YAML && requestedPath != null) {
            return invalidRequest("Only Compose YAML files can be selected by path.")
        }
        // The path is checked here, before any server round trip, so a bad path fails fast with
        // its own message.
        if (requestedPath != null && validResolvedPath(requestedPath) == null) {
            return invalidRequest("Docker Compose file path is invalid.")
        }
        val context = when (val result = resolveRequestContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            // Loading is passed through unchanged so callers keep seeing a pending state rather
            // than an error.
            AppResult.Loading -> return AppResult.Loading
        }
        // Only override files depend on the project's override management setting.
        val overrideManagement = if (kind == DockerComposeFileKind.OVERRIDE) {
            when (val settings = loadProjectSettings(normalizedProjectId)) {
                is AppResult.Success -> settings.data.overrideManagement
                is AppResult.Error -> return settings
                AppResult.Loading -> return AppResult.Loading
            }
        } else {
            // Non-override files ignore this value, so AUTOMATIC is only a placeholder that skips
            // the settings request.
            DockerComposeOverrideManagement.AUTOMATIC
        }
        val action = loadAction(kind)
        return executeWebGuiRequest(
            context,
            "Docker Compose file request failed.",
            { baseUrl ->
                buildList {
                    add("action" to action)
                    add("script" to normalizedProjectId)
                    // The kind check repeats the guard above so that only YAML requests carry a
                    // file parameter.
                    if (kind == DockerComposeFileKind.YAML && requestedPath != null) {
                        add("file" to requestedPath)
                    }
                }.let { params ->
                    remoteDataSource.postExec(
                        baseUrl,
                        context.credential,
                        context.serverProfile.tlsPolicy,
                        params
                    )
                }
            },
            { body ->
                settingsParser.parseFile(
                    context.profileId,
                    normalizedProjectId,
                    kind,
                    body,
                    requestedPath == null,
                    overrideManagement
                ).toAppResult("Docker Compose file request failed.")
            }
        )
    }

}
