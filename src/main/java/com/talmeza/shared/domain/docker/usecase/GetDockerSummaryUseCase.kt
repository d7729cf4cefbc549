/*
 * Wraps the Docker repository both for loading a Docker summary and for enriching a summary that
 * was already loaded.
 */
package com.talmeza.shared.domain.docker.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.docker.DockerRepository
import com.talmeza.shared.domain.docker.DockerSummary

class GetDockerSummaryUseCase(
    private val dockerRepository: DockerRepository,
) {
    suspend operator fun invoke(): AppResult<DockerSummary> = dockerRepository.getDockerSummary()

    /**
     * Unlike invoke, this returns a bare DockerSummary with no AppResult wrapper.
     */
    suspend fun enrich(summary: DockerSummary): DockerSummary = dockerRepository.enrichDockerSummary(summary)
}
