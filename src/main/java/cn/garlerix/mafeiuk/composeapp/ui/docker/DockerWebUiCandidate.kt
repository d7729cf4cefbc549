package cn.garlerix.mafeiuk.composeapp.ui.docker

/**
 * Pairs a URL with its source; equality compares both fields.
 */
private data class DockerWebUiCandidate(
    val url: DockerWebUiUrl,
    val source: DockerWebUiCandidateSource
)
