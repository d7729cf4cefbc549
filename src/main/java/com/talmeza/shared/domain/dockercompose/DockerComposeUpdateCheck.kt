/*
 * Reports update state for a project as a whole and for each service, keyed by service name.
 */
package com.talmeza.shared.domain.dockercompose

data class DockerComposeUpdateCheck(
    val projectId: String,
    val projectState: DockerComposeUpdateState,
    val serviceStates: Map<String, DockerComposeUpdateState>,
)
