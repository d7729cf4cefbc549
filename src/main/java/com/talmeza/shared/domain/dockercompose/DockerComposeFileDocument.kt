/*
 * Holds one compose file of a project under a profile, with its kind, path, text, an existence
 * flag and a load revision.
 */
package com.talmeza.shared.domain.dockercompose

data class DockerComposeFileDocument(
    val profileId: String,
    val projectId: String,
    val kind: DockerComposeFileKind,
    val resolvedPath: String,
    val content: String,
    val exists: Boolean,
    val loadRevision: String,
    val isPrimaryComposeFile: Boolean = true,
    val overrideManagement: DockerComposeOverrideManagement = DockerComposeOverrideManagement.AUTOMATIC,
)
