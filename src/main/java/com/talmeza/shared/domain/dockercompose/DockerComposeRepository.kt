/*
 * Declares the suspend operations for Docker Compose data: loading projects and services, running
 * project and service actions, opening log and console terminal targets, reading and saving files,
 * checking updates, and managing project settings, creation and deletion. Each method wraps its
 * payload in AppResult. saveFile takes a DockerComposeFileDocument, the type loadFile returns.
 */
package com.talmeza.shared.domain.dockercompose

import com.talmeza.shared.common.model.AppResult

interface DockerComposeRepository {
    suspend fun loadOverview(): AppResult<DockerComposeOverview>

    suspend fun loadProjectServices(projectId: String): AppResult<DockerComposeProjectDetail>

    /**
     * Takes a whole operation value rather than a project id and returns task metadata, whereas
     * performServiceAction returns Unit.
     */
    suspend fun performProjectOperation(
        operation: DockerComposeOperation,
    ): AppResult<DockerComposeTaskMetadata>

    suspend fun previewProjectOperation(
        projectId: String,
        profiles: DockerComposeProfileSelection,
    ): AppResult<DockerComposeProjectOperationPreview>

    suspend fun performServiceAction(
        projectId: String,
        serviceName: String,
        action: DockerComposeServiceAction,
    ): AppResult<Unit>

    /**
     * Project logs are chosen by profile selection, while the service log and console calls below
     * take a container name instead of the service name that performServiceAction uses.
     */
    suspend fun openProjectLogs(
        projectId: String,
        profiles: DockerComposeProfileSelection,
    ): AppResult<DockerComposeTerminalTarget>

    suspend fun openServiceLogs(
        projectId: String,
        containerName: String,
    ): AppResult<DockerComposeTerminalTarget>

    suspend fun openServiceConsole(
        projectId: String,
        containerName: String,
        shell: String,
    ): AppResult<DockerComposeTerminalTarget>

    suspend fun inspectTask(
        projectId: String,
    ): AppResult<DockerComposeTaskSnapshot>

    suspend fun loadResources(): AppResult<Map<String, DockerComposeResourceSample>>

    /**
     * path defaults to null, so callers may pass only the project and the file kind.
     */
    suspend fun loadFile(
        projectId: String,
        kind: DockerComposeFileKind,
        path: String? = null,
    ): AppResult<DockerComposeFileDocument>

    suspend fun saveFile(
        document: DockerComposeFileDocument,
        content: String,
        detectedProfiles: List<String>? = null,
    ): AppResult<DockerComposeFileSaveResult>

    /**
     * Returns saved results as DockerComposeUpdateCheck values per key, whereas checkAllUpdates
     * returns DockerComposeUpdateState values.
     */
    suspend fun loadSavedUpdateStates(): AppResult<Map<String, DockerComposeUpdateCheck>>

    suspend fun checkProjectUpdates(projectId: String): AppResult<DockerComposeUpdateCheck>

    suspend fun checkAllUpdates(): AppResult<Map<String, DockerComposeUpdateState>>

    suspend fun loadProjectSettings(projectId: String): AppResult<DockerComposeProjectSettings>

    suspend fun saveProjectSettings(
        settings: DockerComposeProjectSettings,
    ): AppResult<DockerComposeProjectSettings>

    suspend fun createProject(
        draft: DockerComposeProjectDraft,
    ): AppResult<DockerComposeProjectSettings>

    suspend fun deleteProject(
        projectId: String,
    ): AppResult<DockerComposeDeleteResult>
}
