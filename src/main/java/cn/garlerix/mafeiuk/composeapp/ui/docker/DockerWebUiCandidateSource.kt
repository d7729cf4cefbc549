/*
 * Names the two origins a Docker web UI candidate can have.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

internal enum class DockerWebUiCandidateSource {
    LanAccess,
    NetworkAddress
}
