/*
 * Serializable log lines for one container; absent lines decode empty, cursor null.
 */
package com.talmeza.shared.data.dto.docker

import kotlinx.serialization.Serializable

@Serializable
data class DockerLogsDto(
    val containerId: String,
    val lines: List<DockerLogLineDto> = emptyList(),
    val cursor: String? = null,
)
