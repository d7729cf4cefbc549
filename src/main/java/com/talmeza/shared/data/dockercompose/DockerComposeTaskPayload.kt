/*
 * A parsed task reply: a value, the server's error message, or an unusable body.
 */
package com.talmeza.shared.data.dockercompose

internal sealed interface DockerComposeTaskPayload<out T> {
    data class Success<T>(val value: T) : DockerComposeTaskPayload<T>
    /**
     * Nothing plus the out variance lets Error and Invalid stand in for any payload type.
     */
    data class Error(val message: String?) : DockerComposeTaskPayload<Nothing>
    data object Invalid : DockerComposeTaskPayload<Nothing>
}
