/*
 * Holds a list of container results alongside a list of error messages.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.data.dto.docker.DockerContainerDto

data class DockerQueryPayload(
    val containers: List<DockerContainerDto>,
    val errors: List<String>,
)
