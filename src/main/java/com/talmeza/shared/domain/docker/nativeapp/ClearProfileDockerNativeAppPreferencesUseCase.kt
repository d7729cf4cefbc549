/*
 * Asks the repository to clear the native-app preferences stored under one profile id.
 */
package com.talmeza.shared.domain.docker.nativeapp

class ClearProfileDockerNativeAppPreferencesUseCase(
    private val repository: DockerNativeAppPreferenceRepository,
) {
    suspend operator fun invoke(profileId: String) {
        repository.clearProfile(profileId)
    }
}
