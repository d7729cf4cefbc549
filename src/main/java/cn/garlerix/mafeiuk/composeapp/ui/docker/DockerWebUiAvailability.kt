/*
 * Three outcomes for Docker web UI availability, one specific to dedicated hosts.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

private enum class DockerWebUiAvailability {
    Available,
    RemoteUnavailableForDedicatedHost,
    Unavailable
}
