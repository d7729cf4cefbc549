/*
 * Pairs each service action with its lowercase wire string.
 */
package com.talmeza.shared.domain.dockercompose

enum class DockerComposeServiceAction(
    val wireValue: String,
) {
    START("start"),
    STOP("stop"),
    RESTART("restart"),
    PAUSE("pause"),
    UNPAUSE("unpause"),
}
