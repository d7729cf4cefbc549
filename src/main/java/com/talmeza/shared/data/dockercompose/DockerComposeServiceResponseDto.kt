/*
 * Carries a compose project's result text, containers, stack state, project name and optional
 * start time.
 */
package com.talmeza.shared.data.dockercompose

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization needs the nested DTO types to be serializable too; startedAt may be null.
 */
@Serializable
data class DockerComposeServiceResponseDto(
    val result: String,
    val containers: List<DockerComposeServiceDto>,
    val stackState: DockerComposeStackStateDto,
    val projectName: String,
    val startedAt: String?
)
