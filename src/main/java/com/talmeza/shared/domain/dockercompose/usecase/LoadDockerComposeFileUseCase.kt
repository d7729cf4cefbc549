/*
 * Loads one compose-related file for a project, chosen by its kind and an optional path. All
 * arguments go to the repository unchanged, and the loaded document comes back in an AppResult.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeFileDocument
import com.talmeza.shared.domain.dockercompose.DockerComposeFileKind
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository

class LoadDockerComposeFileUseCase(
    private val repository: DockerComposeRepository,
) {
    /**
     * The path defaults to null and is forwarded as is, so the repository alone decides what a
     * missing path means for the chosen kind.
     */
    suspend operator fun invoke(
        projectId: String,
        kind: DockerComposeFileKind,
        path: String? = null,
    ): AppResult<DockerComposeFileDocument> {
        return repository.loadFile(projectId, kind, path)
    }
}
