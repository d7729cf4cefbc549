/*
 * Deletes a compose project by id through the repository. The repository's delete result, success
 * or failure, is returned to the caller without any extra handling.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeDeleteResult
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository

class DeleteDockerComposeProjectUseCase(
    private val repository: DockerComposeRepository,
) {
    suspend operator fun invoke(projectId: String): AppResult<DockerComposeDeleteResult> {
        return repository.deleteProject(projectId)
    }
}
