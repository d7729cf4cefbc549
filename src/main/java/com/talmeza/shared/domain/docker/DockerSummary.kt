/*
 * Groups one server's id and name, its running and total container counts, and its container list.
 */
package com.talmeza.shared.domain.docker

data class DockerSummary(
    val serverId: String,
    val serverName: String,
    val runningCount: Int,
    val totalCount: Int,
    val containers: List<DockerContainerSummary>,
)
