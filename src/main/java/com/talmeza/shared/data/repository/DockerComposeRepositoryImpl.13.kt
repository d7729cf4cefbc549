package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dockercompose.DockerComposeSettingsParser
import com.talmeza.shared.data.source.dockercompose.RemoteDockerComposeDataSource
import com.talmeza.shared.domain.dockercompose.DockerComposeDeleteResult
import com.talmeza.shared.domain.dockercompose.DockerComposeFileDocument
import com.talmeza.shared.domain.dockercompose.DockerComposeFileKind
import com.talmeza.shared.domain.dockercompose.DockerComposeFileSaveResult
import com.talmeza.shared.domain.dockercompose.DockerComposeProfileSelection
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.dockercompose.normalized
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Repository for Compose file saves and project deletion through the WebGUI; each remote call is
 * checked by parsing the response body, not just by transport success.
 */
class DockerComposeRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val webGuiCredentialStore: WebGuiCredentialStore,
    private val remoteDataSource: RemoteDockerComposeDataSource,
    private val settingsParser: DockerComposeSettingsParser = DockerComposeSettingsParser(),
    private val json: Json = Json { ignoreUnknownKeys = true },
) : DockerComposeRepository {

    override suspend fun saveFile(
        document: DockerComposeFileDocument,
        content: String,
        detectedProfiles: List<String>?,
    ): AppResult<DockerComposeFileSaveResult> {
        // Validation runs before any context lookup or network call, so malformed requests fail
        // without touching the server.
        val normalizedProjectId = validProjectId(document.projectId)
            ?: return invalidRequest("Docker Compose project is required.")
        val expectedPath = validResolvedPath(document.resolvedPath)
            ?: return invalidRequest("Docker Compose file path is invalid.")
        val context = when (val resolved = resolveRequestContext()) {
            is AppResult.Success -> resolved.data
            is AppResult.Error -> return resolved
            AppResult.Loading -> return AppResult.Loading
        }
        // The request context is resolved fresh for each call; if the active server profile
        // differs from the one the document was loaded under, the save is refused so a file is not
        // written to a different server.
        if (document.profileId != context.profileId) {
            return invalidRequest("Docker Compose profile changed before the file was saved.")
        }
        // The primary YAML file needs analyzed profiles before saving, because they are written as
        // metadata after the file; null means analysis never ran, while an empty list is accepted
        // and saves an empty profile list.
        if (
            document.kind == DockerComposeFileKind.YAML &&
            document.isPrimaryComposeFile() &&
            detectedProfiles == null
        ) {
            return invalidRequest("Analyze the Compose YAML before saving it.")
        }

        val savedResult = executeWebGuiRequest(
            context = context,
            defaultErrorMessage = "Docker Compose file save failed.",
            request = { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    fields = saveFields(
                        document = document,
                        projectId = normalizedProjectId,
                        expectedPath = expectedPath,
                        content = content,
                    ),
                )
            },
            verify = { body ->
                settingsParser
                    .parseFileSave(
                        requested = document,
                        content = content,
                        responseBody = body,
                    )
                    .toAppResult("Docker Compose file save failed.")
            },
        )
        // Any outcome other than a successful Saved result is returned unchanged, so profile
        // metadata is never written unless the file save itself succeeded and was verified by the
        // response parser.
        val saved = (savedResult as? AppResult.Success)?.data as? DockerComposeFileSaveResult.Saved
            ?: return savedResult
        // Only the primary YAML file carries profile metadata; other files and other kinds finish
        // once the file save succeeds.
        if (document.kind != DockerComposeFileKind.YAML || !document.isPrimaryComposeFile()) {
            return savedResult
        }

        // The file itself is already saved; a failed profile metadata save only marks the result with a warning.
        val profiles = (normalized(
            DockerComposeProfileSelection.Named(detectedProfiles.orEmpty()),
        ) as? DockerComposeProfileSelection.Named)?.profiles.orEmpty()
        // Profiles are sent as a JSON string array under the normalized project id; an empty or
        // null detection encodes as an empty array.
        val metadataResult = runSettingsAction(
            context = context,
            defaultMessage = "Docker Compose profile metadata save failed.",
            fields = listOf(
                "action" to "saveProfiles",
                "script" to normalizedProjectId,
                "scriptContents" to json.encodeToString(ListSerializer(String.serializer()), profiles),
            ),
        )
        // A Loading result from the metadata action is treated like an error, so the caller always
        // gets a settled Success with the warning flag rather than an in-progress state after the
        // file is already saved.
        return when (metadataResult) {
            is AppResult.Success -> savedResult
            is AppResult.Error -> AppResult.Success(saved.copy(profileMetadataWarning = true))
            AppResult.Loading -> AppResult.Success(saved.copy(profileMetadataWarning = true))
        }
    }

    override suspend fun deleteProject(
        projectId: String,
    ): AppResult<DockerComposeDeleteResult> {
        // The normalized id, not the raw argument, is sent as the stack name and used to verify
        // the delete response, so both refer to the same project.
        val normalizedProjectId = validProjectId(projectId)
            ?: return invalidRequest("Docker Compose project is required.")
        val context = when (val resolved = resolveRequestContext()) {
            is AppResult.Success -> resolved.data
            is AppResult.Error -> return resolved
            AppResult.Loading -> return AppResult.Loading
        }
        return executeWebGuiRequest(
            context = context,
            defaultErrorMessage = "Docker Compose project deletion failed.",
            request = { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    fields = listOf(
                        "action" to "deleteStack",
                        "stackName" to normalizedProjectId,
                    ),
                )
            },
            verify = { body ->
                settingsParser
                    .parseDelete(
                        projectId = normalizedProjectId,
                        responseBody = body,
                    )
                    .toAppResult("Docker Compose project deletion failed.")
            },
        )
    }
}
