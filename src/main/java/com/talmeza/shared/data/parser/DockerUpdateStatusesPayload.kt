/*
 * Holds a list of per-container update statuses alongside a list of error messages.
 */
package com.talmeza.shared.data.parser

data class DockerUpdateStatusesPayload(
    val statuses: List<DockerContainerUpdateStatus>,
    val errors: List<String>,
)
