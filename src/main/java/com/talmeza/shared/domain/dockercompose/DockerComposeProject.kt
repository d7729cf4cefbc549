/*
 * Summarizes one compose project by its state and its running versus total service counts; the
 * optional fields default to null, an empty service list or an UNKNOWN update state.
 */
package com.talmeza.shared.domain.dockercompose

data class DockerComposeProject(
    val id: String,
    val name: String,
    val state: DockerComposeProjectState,
    val runningServices: Int,
    val totalServices: Int,
    val iconUrl: String? = null,
    val webUiUrl: String? = null,
    val startedAt: String? = null,
    val updateState: DockerComposeUpdateState = DockerComposeUpdateState.UNKNOWN,
    val services: List<DockerComposeService> = emptyList(),
    val resources: DockerComposeResourceSample? = null,
)
