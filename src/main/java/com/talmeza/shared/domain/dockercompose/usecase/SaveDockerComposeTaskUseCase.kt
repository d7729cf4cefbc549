/*
 * Inserts or updates one task's metadata in the task store through its upsert, and returns nothing
 * to the caller.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.domain.dockercompose.DockerComposeTaskMetadata
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskStore

class SaveDockerComposeTaskUseCase(
    private val store: DockerComposeTaskStore,
) {
    suspend operator fun invoke(task: DockerComposeTaskMetadata) {
        store.upsert(task)
    }
}
