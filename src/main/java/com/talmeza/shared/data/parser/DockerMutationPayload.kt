/*
 * Holds an optional single container result alongside a list of error messages.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.data.dto.docker.DockerContainerDto

data class DockerMutationPayload(
    val container: DockerContainerDto?,
    val errors: List<String>,
)
