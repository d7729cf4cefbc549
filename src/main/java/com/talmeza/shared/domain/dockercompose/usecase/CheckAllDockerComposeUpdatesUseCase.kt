/*
 * Runs an update check across all compose projects through the repository. The result is a map
 * from string keys to update states, wrapped in the repository's AppResult, which is returned
 * unchanged.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.dockercompose.DockerComposeUpdateState

class CheckAllDockerComposeUpdatesUseCase(
    private val repository: DockerComposeRepository
) {
    suspend operator fun invoke(): AppResult<Map<String, DockerComposeUpdateState>> {
        return repository.checkAllUpdates()
    }
}
