/*
 * Forwards one preference to the repository's setDefault as a suspend call, returning nothing.
 */
package com.talmeza.shared.domain.docker.nativeapp

class SetDockerNativeAppDefaultUseCase(
    private val repository: DockerNativeAppPreferenceRepository
) {
    suspend operator fun invoke(preference: DockerNativeAppPreference) {
        repository.setDefault(preference)
    }
}
