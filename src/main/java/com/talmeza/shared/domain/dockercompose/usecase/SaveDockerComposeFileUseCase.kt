/*
 * Saves a compose file's content through the repository and returns the repository's AppResult as
 * is, with no checks or retries here.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeFileDocument
import com.talmeza.shared.domain.dockercompose.DockerComposeFileSaveResult
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository

class SaveDockerComposeFileUseCase(
    private val repository: DockerComposeRepository,
) {
    suspend operator fun invoke(
        document: DockerComposeFileDocument,
        content: String,
        detectedProfiles: List<String>? = null,
    ): AppResult<DockerComposeFileSaveResult> {
        // detectedProfiles goes to the repository unchanged, including its null default.
        return repository.saveFile(document, content, detectedProfiles)
    }
}
