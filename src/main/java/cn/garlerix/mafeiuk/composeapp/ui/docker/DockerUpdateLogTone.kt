/*
 * Lists the four tones a Docker update log line can take.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

private enum class DockerUpdateLogTone {
    NORMAL,
    ACTIVE,
    SUCCESS,
    ERROR
}
