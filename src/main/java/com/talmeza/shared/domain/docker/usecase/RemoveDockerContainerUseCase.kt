/*
 * Removes a container through the Docker repository and returns its AppResult; withImage has no
 * default, so every caller must pass it.
 */
package com.talmeza.shared.domain.docker.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.docker.DockerRepository

class RemoveDockerContainerUseCase(
    private val dockerRepository: DockerRepository,
) {
    suspend operator fun invoke(
        containerId: String,
        withImage: Boolean,
    ): AppResult<Unit> = dockerRepository.removeContainer(containerId, withImage)
}
