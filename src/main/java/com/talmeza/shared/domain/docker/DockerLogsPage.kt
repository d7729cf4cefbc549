/*
 * Groups one container's log lines together with a cursor that may be null.
 */
package com.talmeza.shared.domain.docker

data class DockerLogsPage(
    val containerId: String,
    val lines: List<DockerLogLine>,
    val cursor: String?,
)
