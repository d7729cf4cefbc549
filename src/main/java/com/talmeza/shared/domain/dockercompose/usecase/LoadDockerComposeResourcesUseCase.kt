/*
 * Loads resource samples from the repository as a map from string keys to
 * DockerComposeResourceSample. The AppResult passes straight through to the caller.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.dockercompose.DockerComposeResourceSample

class LoadDockerComposeResourcesUseCase(
    private val repository: DockerComposeRepository
) {
    suspend operator fun invoke(): AppResult<Map<String, DockerComposeResourceSample>> {
        return repository.loadResources()
    }
}
