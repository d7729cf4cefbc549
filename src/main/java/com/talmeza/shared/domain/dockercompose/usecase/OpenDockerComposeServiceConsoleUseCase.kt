/*
 * Opens a console in one container of a project, using the given shell name. All three strings go
 * to the repository unchanged, and a terminal target comes back in AppResult.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.dockercompose.DockerComposeTerminalTarget

class OpenDockerComposeServiceConsoleUseCase(
    private val repository: DockerComposeRepository,
) {
    suspend operator fun invoke(
        projectId: String,
        containerName: String,
        shell: String,
    ): AppResult<DockerComposeTerminalTarget> {
        return repository.openServiceConsole(projectId, containerName, shell)
    }
}
