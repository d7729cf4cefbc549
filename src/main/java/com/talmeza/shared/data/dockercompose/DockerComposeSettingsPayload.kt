/*
 * Three-way parse outcome: a parsed value, a server error message, or an unusable body.
 */
package com.talmeza.shared.data.dockercompose

internal sealed interface DockerComposeSettingsPayload<out T> {
    data class Success<T>(val value: T) : DockerComposeSettingsPayload<T>
    data class Error(val message: String?) : DockerComposeSettingsPayload<Nothing>
    data object Invalid : DockerComposeSettingsPayload<Nothing>
}
