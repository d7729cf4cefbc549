/*
 * Asks the repository for a snapshot of the task tied to a project id. The call suspends, and its
 * AppResult is handed back with no further processing.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskSnapshot

class InspectDockerComposeTaskUseCase(
    private val repository: DockerComposeRepository
) {
    suspend operator fun invoke(projectId: String): AppResult<DockerComposeTaskSnapshot> {
        return repository.inspectTask(projectId)
    }
}
