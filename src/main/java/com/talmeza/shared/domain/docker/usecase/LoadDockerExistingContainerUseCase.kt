/*
 * Loads an existing container, identified by its id, as a container draft through the create
 * repository, and returns the repository's AppResult unchanged.
 */
package com.talmeza.shared.domain.docker.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.docker.DockerContainerDraft
import com.talmeza.shared.domain.docker.DockerCreateRepository

class LoadDockerExistingContainerUseCase(
    private val repository: DockerCreateRepository,
) {
    suspend operator fun invoke(containerId: String): AppResult<DockerContainerDraft> =
        repository.loadExistingContainer(containerId)
}
