/*
 * Reads the task list from DockerComposeTaskStore rather than the repository. It returns a plain
 * list, with no AppResult wrapper, exactly as the store gives it.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.domain.dockercompose.DockerComposeTaskMetadata
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskStore

class GetDockerComposeTasksUseCase(
    private val store: DockerComposeTaskStore
) {
    suspend operator fun invoke(): List<DockerComposeTaskMetadata> {
        return store.getTasks()
    }
}
