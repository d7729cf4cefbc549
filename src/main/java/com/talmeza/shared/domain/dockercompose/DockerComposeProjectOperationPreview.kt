/*
 * Immutable value pairing a project's requested and effective profile selections with lists of its
 * available profile names and services.
 */
package com.talmeza.shared.domain.dockercompose

data class DockerComposeProjectOperationPreview(
    val projectId: String,
    val requestedProfiles: DockerComposeProfileSelection,
    val effectiveProfiles: DockerComposeProfileSelection,
    val availableProfiles: List<String>,
    val services: List<String>,
)
