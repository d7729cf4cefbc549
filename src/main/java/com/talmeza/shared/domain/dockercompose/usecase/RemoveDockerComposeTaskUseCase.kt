/*
 * Removes a task from DockerComposeTaskStore by its local id. Nothing is returned, so callers get
 * no confirmation that the task existed.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.domain.dockercompose.DockerComposeTaskStore

class RemoveDockerComposeTaskUseCase(
    private val store: DockerComposeTaskStore
) {
    suspend operator fun invoke(localTaskId: String) {
        store.remove(localTaskId)
    }
}
