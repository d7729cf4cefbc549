/*
 * Loads a project's detail, named for its services, by passing the project id to the repository.
 * The AppResult is returned unchanged, so callers must handle failure themselves.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectDetail
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository

class LoadDockerComposeProjectServicesUseCase(
    private val repository: DockerComposeRepository
) {
    suspend operator fun invoke(projectId: String): AppResult<DockerComposeProjectDetail> {
        return repository.loadProjectServices(projectId)
    }
}
