/*
 * Holds a list of container records together with any error messages.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.data.dto.docker.DockerContainerDto

data class DockerListMutationPayload(
    val containers: List<DockerContainerDto>,
    val errors: List<String>,
)
