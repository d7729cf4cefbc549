/*
 * Checks one compose project for updates by passing its id to the repository. The call suspends,
 * and the repository's AppResult is returned as is, so any failure reaches the caller unmodified.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.dockercompose.DockerComposeUpdateCheck

class CheckDockerComposeProjectUpdatesUseCase(
    private val repository: DockerComposeRepository
) {
    suspend operator fun invoke(projectId: String): AppResult<DockerComposeUpdateCheck> {
        return repository.checkProjectUpdates(projectId)
    }
}
