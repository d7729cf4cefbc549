/*
 * Holds the stored settings of one compose project and turns them into the domain
 * DockerComposeProjectSettings. The caller supplies the identity fields (profile, project, name,
 * description) separately. The source mode is not stored; it is derived from which external path
 * is filled in.
 */
package com.talmeza.shared.data.dockercompose

import com.talmeza.shared.domain.dockercompose.DockerComposeOverrideManagement
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectSettings
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectSourceMode

internal data class DockerComposeRawProjectSettings(
    val envPath: String,
    val iconUrl: String,
    val webUiUrl: String,
    val defaultProfile: String,
    val additionalComposeFiles: List<String>,
    val composeFileCandidates: List<String>,
    val editableComposeFiles: List<String>,
    val useDefaultComposeFiles: Boolean,
    val externalDirectoryPath: String,
    val externalYamlPath: String,
    val invalidIndirectPath: String,
    val availableProfiles: List<String>,
    val projectPath: String,
    val projectOverridePath: String,
    val effectiveOverridePath: String,
    val overrideManagement: DockerComposeOverrideManagement,
) {
    /**
     * Builds the domain object by copying each stored field by name and computing sourceMode from
     * the two external paths.
     */
    fun toDomain(
        profileId: String,
        projectId: String,
        name: String,
        description: String,
    ): DockerComposeProjectSettings =
        DockerComposeProjectSettings(
            profileId = profileId,
            projectId = projectId,
            name = name,
            description = description,
            sourceMode = when {
                // The YAML path wins when both are set, e.g. externalYamlPath "a.yml" with
                // externalDirectoryPath "/srv/app" gives EXISTING_YAML; NEW_DEFAULT only when both
                // are empty.
                externalYamlPath.isNotEmpty() -> DockerComposeProjectSourceMode.EXISTING_YAML
                externalDirectoryPath.isNotEmpty() -> DockerComposeProjectSourceMode.EXISTING_DIRECTORY
                else -> DockerComposeProjectSourceMode.NEW_DEFAULT
            },
            projectPath = projectPath,
            externalDirectoryPath = externalDirectoryPath,
            externalYamlPath = externalYamlPath,
            invalidIndirectPath = invalidIndirectPath,
            envPath = envPath,
            useDefaultComposeFiles = useDefaultComposeFiles,
            overrideManagement = overrideManagement,
            additionalComposeFiles = additionalComposeFiles,
            composeFileCandidates = composeFileCandidates,
            editableComposeFiles = editableComposeFiles,
            defaultProfile = defaultProfile,
            availableProfiles = availableProfiles,
            iconUrl = iconUrl,
            webUiUrl = webUiUrl,
            projectOverridePath = projectOverridePath,
            effectiveOverridePath = effectiveOverridePath,
        )
}
