package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectSettings
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository

class DockerComposeRepositoryImpl : DockerComposeRepository {

    // Validates the project id and name, checks that the active profile is unchanged, then
    // saves the settings, override mode, name and description in turn and reloads the project.
    override suspend fun saveProjectSettings(
        settings: DockerComposeProjectSettings
    ): AppResult<DockerComposeProjectSettings> {
        val projectId = validProjectId(settings.projectId)
            ?: return invalidRequest("Docker Compose project is required.")
        val projectName = validProjectDisplayName(settings.name)
            ?: return invalidRequest("Docker Compose project name is required.")
        val context = when (val result = resolveRequestContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        // The settings carry the profile they were loaded under; saving them against a different
        // active profile would write one server's project data to another, so the save stops
        // before any request is sent.
        if (settings.profileId != context.profileId) {
            return invalidRequest("Docker Compose profile changed before the settings were saved.")
        }

        // Each step returns on its first Error or Loading, so a failure partway leaves the earlier
        // steps saved and the later ones unsent; there is no rollback.
        when (
            val result = runSettingsAction(
                context = context,
                defaultMessage = "Docker Compose settings save failed.",
                fields = settingsFields(settings = settings, projectId = projectId)
            )
        ) {
            is AppResult.Success -> Unit
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }

        // The override choice is sent as its own "setLabelsViewMode" action, mapped to a labels
        // view mode, rather than as part of the general settings fields.
        when (
            val result = runSettingsAction(
                context = context,
                defaultMessage = "Docker Compose override setting save failed.",
                fields = listOf(
                    "action" to "setLabelsViewMode",
                    "script" to projectId,
                    "labelsViewMode" to settings.overrideManagement.toLabelsViewMode()
                )
            )
        ) {
            is AppResult.Success -> Unit
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }

        // The validated name is sent here, not the raw settings.name.
        when (
            val result = runSettingsAction(
                context = context,
                defaultMessage = "Docker Compose project name save failed.",
                fields = listOf(
                    "action" to "changeName",
                    "script" to projectId,
                    "newName" to projectName
                )
            )
        ) {
            is AppResult.Success -> Unit
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }

        when (
            val result = runSettingsAction(
                context = context,
                defaultMessage = "Docker Compose project description save failed.",
                fields = listOf(
                    "action" to "changeDesc",
                    "script" to projectId,
                    "newDesc" to settings.description.trim()
                )
            )
        ) {
            is AppResult.Success -> Unit
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }

        // Reloading returns the settings as stored after the writes, rather than echoing the
        // input.
        return loadProjectSettings(projectId)
    }

}
