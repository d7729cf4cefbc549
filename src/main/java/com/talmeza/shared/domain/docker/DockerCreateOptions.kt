/*
 * Fixed lists of the allowed string values for options used when creating a container.
 */
package com.talmeza.shared.domain.docker

object DockerCreateOptions {
    /**
     * Each path mode pairs an access flag, rw or ro, with an optional propagation mode, slave or
     * shared.
     */
    val pathModes: List<String> = listOf("rw", "rw,slave", "rw,shared", "ro", "ro,slave", "ro,shared")
    val portModes: List<String> = listOf("tcp", "udp")
    val selectableDisplayModes: List<String> = listOf("always", "always-hide", "advanced", "advanced-hide")
    /**
     * hidden is appended last, so it appears in displayModes but not in selectableDisplayModes.
     */
    val displayModes: List<String> = selectableDisplayModes + "hidden"
    val shellModes: List<String> = listOf("sh", "bash")
    val tailscaleServeModes: List<String> = listOf("no", "serve", "funnel")
}
