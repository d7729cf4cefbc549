/*
 * Fetches the stored settings of one compose project by id from the repository. This is the same
 * settings type that project creation returns, and it comes back in an unchanged AppResult.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectSettings
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository

class LoadDockerComposeProjectSettingsUseCase(
    private val repository: DockerComposeRepository
) {
    suspend operator fun invoke(projectId: String): AppResult<DockerComposeProjectSettings> {
        return repository.loadProjectSettings(projectId)
    }
}
