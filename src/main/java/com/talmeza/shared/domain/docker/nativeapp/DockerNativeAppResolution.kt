/*
 * Result of matching a container to apps: one candidate, several with an optional default, or
 * none; invalidPreference flags a matching preference whose app is not a candidate.
 */
package com.talmeza.shared.domain.docker.nativeapp

sealed interface DockerNativeAppResolution {
    data class Single(
        val candidate: NativeAppCandidate,
        val invalidPreference: Boolean = false,
    ) : DockerNativeAppResolution

    data class Multiple(
        val candidates: List<NativeAppCandidate>,
        val defaultCandidate: NativeAppCandidate?,
        val invalidPreference: Boolean = false,
    ) : DockerNativeAppResolution

    data object None : DockerNativeAppResolution
}
