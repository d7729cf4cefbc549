/*
 * Requests a preview of a project operation for a given profile selection. The repository computes
 * the preview, and this class only forwards the project id and profiles and returns the AppResult
 * as is.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeProfileSelection
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectOperationPreview
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository

class PreviewDockerComposeProjectOperationUseCase(
    private val repository: DockerComposeRepository,
) {
    suspend operator fun invoke(
        projectId: String,
        profiles: DockerComposeProfileSelection,
    ): AppResult<DockerComposeProjectOperationPreview> {
        return repository.previewProjectOperation(projectId, profiles)
    }
}
