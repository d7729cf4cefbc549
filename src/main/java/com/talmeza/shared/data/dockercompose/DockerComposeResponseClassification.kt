/*
 * Sealed result of classifying a Docker Compose HTTP response: the body, rejected authentication,
 * a missing endpoint, or unavailability with an optional status.
 */
package com.talmeza.shared.data.dockercompose

sealed interface DockerComposeResponseClassification {
    data class Payload(val body: String) : DockerComposeResponseClassification
    data object AuthenticationRejected : DockerComposeResponseClassification
    data object EndpointMissing : DockerComposeResponseClassification
    data class Unavailable(val statusCode: Int?) : DockerComposeResponseClassification
}
