/*
 * Pairs a Docker web UI URL with where it came from.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

internal data class DockerWebUiCandidate(
    val url: DockerWebUiUrl,
    val source: DockerWebUiCandidateSource
)
