/*
 * Immutable settings for one compose project, tied to a profileId and projectId. Only name,
 * sourceMode and projectPath must also be given; every other field defaults to an empty string, an
 * empty list, false, or AUTOMATIC override management.
 */
package com.talmeza.shared.domain.dockercompose

/**
 * Equality compares every field, and copy() yields edited settings without mutating this instance.
 */
data class DockerComposeProjectSettings(
    val profileId: String,
    val projectId: String,
    val name: String,
    val description: String = "",
    val sourceMode: DockerComposeProjectSourceMode,
    val projectPath: String,
    val externalDirectoryPath: String = "",
    val externalYamlPath: String = "",
    val invalidIndirectPath: String = "",
    val envPath: String = "",
    val useDefaultComposeFiles: Boolean = false,
    val overrideManagement: DockerComposeOverrideManagement = DockerComposeOverrideManagement.AUTOMATIC,
    val additionalComposeFiles: List<String> = emptyList(),
    val composeFileCandidates: List<String> = emptyList(),
    val editableComposeFiles: List<String> = emptyList(),
    val defaultProfile: String = "",
    val availableProfiles: List<String> = emptyList(),
    val iconUrl: String = "",
    val webUiUrl: String = "",
    val projectOverridePath: String = "",
    val effectiveOverridePath: String = "",
)
