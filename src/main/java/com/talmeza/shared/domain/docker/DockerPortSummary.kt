/*
 * Holds one port entry where address and both ports may be null, but type may not.
 */
package com.talmeza.shared.domain.docker

data class DockerPortSummary(
    val ip: String?,
    val privatePort: Int?,
    val publicPort: Int?,
    val type: String,
)
