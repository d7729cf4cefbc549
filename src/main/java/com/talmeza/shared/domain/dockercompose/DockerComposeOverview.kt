/*
 * Summarizes a profile's compose projects with a total, counts of started, stopped and partial
 * projects, the project list and the set of compose container names.
 */
package com.talmeza.shared.domain.dockercompose

data class DockerComposeOverview(
    val profileId: String,
    val capability: DockerComposeCapability,
    val total: Int,
    val started: Int,
    val stopped: Int,
    val partial: Int,
    val projects: List<DockerComposeProject>,
    val composeContainerNames: Set<String>,
)
