/*
 * Exposes the repository's preference list as a flow, passed through without any transformation.
 */
package com.talmeza.shared.domain.docker.nativeapp

import kotlinx.coroutines.flow.Flow

class ObserveDockerNativeAppPreferencesUseCase(
    private val repository: DockerNativeAppPreferenceRepository
) {
    operator fun invoke(): Flow<List<DockerNativeAppPreference>> = repository.preferences
}
