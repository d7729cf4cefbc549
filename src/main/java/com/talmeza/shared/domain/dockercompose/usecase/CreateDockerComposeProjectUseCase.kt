/*
 * Creates a compose project from a draft by handing it to the repository. On success the result
 * holds the new project's settings; any failure stays inside the returned AppResult and is not
 * thrown here.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectDraft
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectSettings
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository

class CreateDockerComposeProjectUseCase(
    private val repository: DockerComposeRepository,
) {
    suspend operator fun invoke(draft: DockerComposeProjectDraft): AppResult<DockerComposeProjectSettings> {
        return repository.createProject(draft)
    }
}
