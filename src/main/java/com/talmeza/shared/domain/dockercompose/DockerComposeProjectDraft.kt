/*
 * Immutable value grouping a Docker Compose project's settings, with equality and copy generated
 * by the data class.
 */
package com.talmeza.shared.domain.dockercompose

/**
 * Only profileId and name are required; every path defaults to an empty string.
 */
data class DockerComposeProjectDraft(
    val profileId: String,
    val name: String,
    val description: String = "",
    val sourceMode: DockerComposeProjectSourceMode = DockerComposeProjectSourceMode.NEW_DEFAULT,
    val existingDirectoryPath: String = "",
    val existingYamlPath: String = "",
    val envPath: String = "",
    val useDefaultComposeFiles: Boolean = false,
    val overrideManagement: DockerComposeOverrideManagement = DockerComposeOverrideManagement.AUTOMATIC,
)
