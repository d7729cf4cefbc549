/*
 * Names a terminal's profile, project, optional service and path, plus whether it is read-only.
 */
package com.talmeza.shared.domain.dockercompose

data class DockerComposeTerminalTarget(
    val profileId: String,
    val projectId: String,
    val serviceName: String? = null,
    val path: String,
    val readOnly: Boolean,
)
