/*
 * Pairs a port number with a protocol string as plain data.
 */
package com.talmeza.shared.domain.docker

data class DockerPortBinding(
    val port: Int,
    val protocol: String,
)
