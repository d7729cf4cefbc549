/*
 * The three reasons that a DockerUpdateWebGuiResult.Failure can carry.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

enum class DockerUpdateWebGuiFailureReason {
    SessionRequired,
    ConnectionUnavailable,
    UnsupportedContainer,
}
