/*
 * Asks the repository to clear the native-app default stored for one association key.
 */
package com.talmeza.shared.domain.docker.nativeapp

class ClearDockerNativeAppDefaultUseCase(
    private val repository: DockerNativeAppPreferenceRepository,
) {
    suspend operator fun invoke(associationKey: DockerNativeAppAssociationKey) {
        repository.clear(associationKey)
    }
}
