/*
 * Lists the control commands that can be requested for a container.
 */
package com.talmeza.shared.domain.docker

enum class DockerControlAction {
    START,
    STOP,
    RESTART,
    PAUSE,
    UNPAUSE,
    UPDATE
}
