package com.talmeza.shared.domain.docker.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.docker.DockerBatchMutationOutcome
import com.talmeza.shared.domain.docker.DockerBatchUpdateScope
import com.talmeza.shared.domain.docker.DockerRepository

class UpdateDockerContainersUseCase(
    private val dockerRepository: DockerRepository,
) {
    /**
     * All updates every container; Selected updates only the listed ones.
     */
    suspend operator fun invoke(scope: DockerBatchUpdateScope): AppResult<DockerBatchMutationOutcome> =
        when (scope) {
            DockerBatchUpdateScope.All -> dockerRepository.updateAllContainers()
            is DockerBatchUpdateScope.Selected -> dockerRepository.updateContainers(scope.containerIds)
        }
}
