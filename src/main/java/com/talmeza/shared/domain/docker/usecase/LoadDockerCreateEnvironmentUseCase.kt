/*
 * Loads the Docker create environment from the create repository and returns the repository's
 * AppResult unchanged.
 */
package com.talmeza.shared.domain.docker.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.docker.DockerCreateEnvironment
import com.talmeza.shared.domain.docker.DockerCreateRepository

class LoadDockerCreateEnvironmentUseCase(
    private val repository: DockerCreateRepository,
) {
    suspend operator fun invoke(): AppResult<DockerCreateEnvironment> = repository.loadEnvironment()
}
