/*
 * Holds one of three outcomes: Docker Compose project detail, a plugin error message, or invalid.
 */
package com.talmeza.shared.data.dockercompose

import com.talmeza.shared.domain.dockercompose.DockerComposeProjectDetail

/**
 * Sealed, so a when over these cases can be exhaustive without an else branch.
 */
sealed interface DockerComposeServicePayload {
    data class Success(val detail: DockerComposeProjectDetail) : DockerComposeServicePayload
    data class PluginError(val message: String) : DockerComposeServicePayload
    data object Invalid : DockerComposeServicePayload
}
