/*
 * Holds one project's state, counts and services; unlike DockerComposeProject, services has no
 * default.
 */
package com.talmeza.shared.domain.dockercompose

data class DockerComposeProjectDetail(
    val projectId: String,
    val projectName: String,
    val state: DockerComposeProjectState,
    val runningServices: Int,
    val totalServices: Int,
    val startedAt: String? = null,
    val services: List<DockerComposeService>,
)
