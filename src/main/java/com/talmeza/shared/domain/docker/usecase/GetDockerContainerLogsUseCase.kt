/*
 * Reads one container's logs through the Docker repository and hands back the repository's
 * AppResult unchanged.
 */
package com.talmeza.shared.domain.docker.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.docker.DockerLogsPage
import com.talmeza.shared.domain.docker.DockerRepository

class GetDockerContainerLogsUseCase(
    private val dockerRepository: DockerRepository,
) {
    /**
     * A null since or tail reaches the repository as null, which leaves any default filtering to
     * the repository.
     */
    suspend operator fun invoke(
        containerId: String,
        since: String? = null,
        tail: Int? = null,
    ): AppResult<DockerLogsPage> = dockerRepository.getContainerLogs(containerId, since, tail)
}
