/*
 * Where a terminal session starts: a ttyd path reached directly, or the wrapper page with its
 * socket query.
 */
package com.talmeza.shared.data.dockercompose

internal sealed interface DockerComposeTerminalBootstrap {
    data class Direct(val target: String) : DockerComposeTerminalBootstrap
    data class Wrapper(val target: String) : DockerComposeTerminalBootstrap
}
