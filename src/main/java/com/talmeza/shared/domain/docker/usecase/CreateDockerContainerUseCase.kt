/*
 * Delegates container creation to the create repository, passing the draft and the suspend
 * progress callback straight through. Events reach onEvent as the repository reports them, and the
 * repository's final result is returned unchanged.
 */
package com.talmeza.shared.domain.docker.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.docker.DockerContainerDraft
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerCreateProgressEvent
import com.talmeza.shared.domain.docker.DockerCreateRepository

class CreateDockerContainerUseCase(
    private val repository: DockerCreateRepository
) {
    suspend operator fun invoke(
        draft: DockerContainerDraft,
        onEvent: suspend (DockerCreateProgressEvent) -> Unit
    ): AppResult<DockerContainerSummary> {
        return repository.createContainer(draft, onEvent)
    }
}
