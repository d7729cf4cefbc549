package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dockercompose.DockerComposeSettingsParser
import com.talmeza.shared.data.source.dockercompose.RemoteDockerComposeDataSource
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectDraft
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectSettings
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.dockercompose.DockerComposeTerminalTarget
import com.talmeza.shared.domain.dockercompose.hasValidSource
import com.talmeza.shared.domain.dockercompose.normalizedForSubmit

class DockerComposeRepositoryImpl(
    private val remoteDataSource: RemoteDockerComposeDataSource,
    private val settingsParser: DockerComposeSettingsParser,
) : DockerComposeRepository {

    override suspend fun openServiceConsole(
        projectId: String,
        containerName: String,
        shell: String,
    ): AppResult<DockerComposeTerminalTarget> {
        // Fail before any network work when the project id does not pass validProjectId; the
        // verified id, not the raw argument, is used from here on.
        val safeProjectId = validProjectId(projectId)
            ?: return invalidRequest("Docker Compose project is required.")
        // The container name must be resolved against this project before a console is opened, so
        // a caller cannot open a shell in an arbitrary container by name.
        val safeContainerName = when (val verified = resolveVerifiedContainer(safeProjectId, containerName)) {
            is AppResult.Success -> verified.data
            is AppResult.Error -> return verified
            AppResult.Loading -> return AppResult.Loading
        }
        // A shell that fails validComposeShell falls back to "sh" rather than failing the request.
        val safeShell = validComposeShell(shell) ?: "sh"
        // The console is opened with writable set to false.
        return openTerminal(safeProjectId, safeContainerName, writable = false) { context, baseUrl ->
            remoteDataSource.postComposeUtil(
                baseUrl = baseUrl,
                credential = context.credential,
                tlsPolicy = context.serverProfile.tlsPolicy,
                fields = listOf(
                    "action" to "containerConsole",
                    "container" to safeContainerName,
                    "shell" to safeShell,
                ),
            )
        }
    }

    override suspend fun createProject(
        draft: DockerComposeProjectDraft,
    ): AppResult<DockerComposeProjectSettings> {
        val normalizedDraft = draft.normalizedForSubmit()
        // Validation runs on the normalized draft, so whatever normalizedForSubmit changes is what
        // gets checked and sent.
        if (!normalizedDraft.hasValidSource()) {
            return invalidRequest("A project name and a valid Compose source are required.")
        }
        val context = when (val resolved = resolveRequestContext()) {
            is AppResult.Success -> resolved.data
            is AppResult.Error -> return resolved
            AppResult.Loading -> return AppResult.Loading
        }
        // The draft was built for one server profile; if the active profile differs, submitting
        // would create the project on the wrong server, so the request is refused.
        if (normalizedDraft.profileId != context.profileId) {
            return invalidRequest("Docker Compose profile changed before the project was created.")
        }
        val created = executeWebGuiRequest(
            context = context,
            errorMessage = "Docker Compose project creation failed.",
            request = { baseUrl ->
                remoteDataSource.postExec(
                    baseUrl = baseUrl,
                    credential = context.credential,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    fields = createProjectFields(normalizedDraft),
                )
            },
            parse = { body ->
                settingsParser
                    .parseCreateProject(body)
                    .toAppResult("Docker Compose project creation failed.")
            },
        ).run {
            when (this) {
                is AppResult.Success -> data
                is AppResult.Error -> return this
                AppResult.Loading -> return AppResult.Loading
            }
        }
        // If the new project's settings cannot be loaded, fall back to the submitted draft.
        return when (val settings = loadProjectSettings(created.projectId)) {
            is AppResult.Success -> AppResult.Success(
                settings.data.copy(
                    name = created.projectName,
                    description = normalizedDraft.description,
                ),
            )
            is AppResult.Error -> AppResult.Success(
                fallbackCreatedProjectSettings(
                    draft = normalizedDraft,
                    projectId = created.projectId,
                    projectName = created.projectName,
                ),
            )
            AppResult.Loading -> AppResult.Success(
                fallbackCreatedProjectSettings(
                    draft = normalizedDraft,
                    projectId = created.projectId,
                    projectName = created.projectName,
                ),
            )
        }
    }

}
