/*
 * Removes every Docker Compose task stored for one profile by passing the profile id straight to
 * the task store.
 */
package com.talmeza.shared.domain.dockercompose.usecase

import com.talmeza.shared.domain.dockercompose.DockerComposeTaskStore

class RemoveProfileDockerComposeTasksUseCase(
    private val store: DockerComposeTaskStore,
) {
    suspend operator fun invoke(profileId: String) {
        store.removeProfileTasks(profileId)
    }
}
