/*
 * Opens log output for a whole compose project, given its id and a profile selection. The
 * repository returns a terminal target that callers can attach to, or a failure, inside AppResult.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeProfileSelection
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.dockercompose.DockerComposeTerminalTarget

class OpenDockerComposeProjectLogsUseCase(
    private val repository: DockerComposeRepository,
) {
    suspend operator fun invoke(
        projectId: String,
        profiles: DockerComposeProfileSelection,
    ): AppResult<DockerComposeTerminalTarget> {
        return repository.openProjectLogs(projectId, profiles)
    }
}
