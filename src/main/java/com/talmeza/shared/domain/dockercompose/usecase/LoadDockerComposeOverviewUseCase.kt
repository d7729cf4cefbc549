/*
 * Loads the overall compose overview through the repository. There are no parameters, and the
 * suspended call returns the repository's AppResult directly.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeOverview
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository

class LoadDockerComposeOverviewUseCase(
    private val repository: DockerComposeRepository,
) {
    suspend operator fun invoke(): AppResult<DockerComposeOverview> {
        return repository.loadOverview()
    }
}
