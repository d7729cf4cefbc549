/*
 * Describes one container mount; every field is nullable, so any attribute may be absent from the
 * source data.
 */
package com.talmeza.shared.domain.docker

data class DockerMountSummary(
    val type: String?,
    val name: String?,
    val source: String?,
    val destination: String?,
    val driver: String?,
    val mode: String?,
    val isReadWrite: Boolean?,
    val propagation: String?,
)
