/*
 * Holds optional container logs together with any error messages.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.data.dto.docker.DockerLogsDto

data class DockerLogsPayload(
    val logs: DockerLogsDto?,
    val errors: List<String>,
)
