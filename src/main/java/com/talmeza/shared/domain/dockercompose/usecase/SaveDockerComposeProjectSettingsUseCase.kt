/*
 * Saves Docker Compose project settings by delegating to the repository; its AppResult, typed with
 * settings, reaches the caller unchanged and no validation happens here.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectSettings
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository

class SaveDockerComposeProjectSettingsUseCase(
    private val repository: DockerComposeRepository,
) {
    suspend operator fun invoke(
        settings: DockerComposeProjectSettings,
    ): AppResult<DockerComposeProjectSettings> {
        return repository.saveProjectSettings(settings)
    }
}
