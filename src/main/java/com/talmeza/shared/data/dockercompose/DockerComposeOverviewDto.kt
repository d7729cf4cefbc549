/*
 * Holds a decoded compose overview: stack counts by state, per-stack entries, and compose
 * container names.
 */
package com.talmeza.shared.data.dockercompose

import kotlinx.serialization.Serializable

@Serializable
internal data class DockerComposeOverviewDto(
    val total: Int,
    val started: Int,
    val stopped: Int,
    val partial: Int,
    val stacks: List<DockerComposeProjectDto>,
    val composeContainerNames: List<String>,
)
