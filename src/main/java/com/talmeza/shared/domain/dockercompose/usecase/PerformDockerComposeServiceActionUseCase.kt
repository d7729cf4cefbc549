/*
 * Applies one action to a named service in a project through the repository. Success carries no
 * value, as Unit, so callers only need to tell success from failure in the AppResult.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceAction

class PerformDockerComposeServiceActionUseCase(
    private val repository: DockerComposeRepository,
) {
    suspend operator fun invoke(
        projectId: String,
        serviceName: String,
        action: DockerComposeServiceAction,
    ): AppResult<Unit> {
        return repository.performServiceAction(projectId, serviceName, action)
    }
}
