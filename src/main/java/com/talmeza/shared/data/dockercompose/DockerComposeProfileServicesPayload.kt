/*
 * Three outcomes of a profile services lookup: a list of service names, an error whose message may
 * be null, or an invalid result.
 */
package com.talmeza.shared.data.dockercompose

sealed interface DockerComposeProfileServicesPayload {
    data class Success(val services: List<String>) : DockerComposeProfileServicesPayload
    data class Error(val message: String?) : DockerComposeProfileServicesPayload
    data object Invalid : DockerComposeProfileServicesPayload
}
