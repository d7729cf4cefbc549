/*
 * Describes how saving a compose file ended: either it was saved with its document, or the
 * expected path no longer matched the current path.
 */
package com.talmeza.shared.domain.dockercompose

sealed interface DockerComposeFileSaveResult {
    data class Saved(
        val document: DockerComposeFileDocument,
        val profileMetadataWarning: Boolean = false,
    ) : DockerComposeFileSaveResult

    data class StalePath(
        val expectedPath: String,
        val currentPath: String? = null,
    ) : DockerComposeFileSaveResult
}
