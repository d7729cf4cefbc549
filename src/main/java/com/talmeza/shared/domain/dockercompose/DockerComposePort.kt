/*
 * Holds one port mapping; every part but displayValue may be null.
 */
package com.talmeza.shared.domain.dockercompose

data class DockerComposePort(
    val hostAddress: String? = null,
    val hostPort: Int? = null,
    val containerPort: Int? = null,
    val protocol: String? = null,
    val displayValue: String,
)
