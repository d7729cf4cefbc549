/*
 * Starts a project-level compose operation through the repository. The result is task metadata
 * rather than Unit, so the caller can follow the operation as a task after this call returns.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeOperation
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskMetadata

class PerformDockerComposeProjectOperationUseCase(
    private val repository: DockerComposeRepository
) {
    suspend operator fun invoke(operation: DockerComposeOperation): AppResult<DockerComposeTaskMetadata> {
        return repository.performProjectOperation(operation)
    }
}
