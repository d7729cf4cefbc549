/*
 * Holds a network name with an optional address and driver.
 */
package com.talmeza.shared.domain.dockercompose

data class DockerComposeNetwork(
    val name: String,
    val ipAddress: String? = null,
    val driver: String? = null,
)
