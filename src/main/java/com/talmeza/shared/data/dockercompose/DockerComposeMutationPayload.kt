/*
 * Sealed result of a mutation: Success and Error carry optional messages, while Invalid carries
 * none.
 */
package com.talmeza.shared.data.dockercompose

internal sealed interface DockerComposeMutationPayload {
    data class Success(val message: String? = null) : DockerComposeMutationPayload
    data class Error(val message: String?) : DockerComposeMutationPayload
    data object Invalid : DockerComposeMutationPayload
}
