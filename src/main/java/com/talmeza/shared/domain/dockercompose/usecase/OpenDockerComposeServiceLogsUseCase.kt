/*
 * Opens logs for a single container in a project, without a profile selection. The repository
 * resolves the terminal target and returns it, or a failure, in AppResult.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.dockercompose.DockerComposeTerminalTarget

class OpenDockerComposeServiceLogsUseCase(
    private val repository: DockerComposeRepository,
) {
    suspend operator fun invoke(
        projectId: String,
        containerName: String,
    ): AppResult<DockerComposeTerminalTarget> {
        return repository.openServiceLogs(projectId, containerName)
    }
}
