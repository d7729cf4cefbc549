/*
 * Describes one CPU thread; group, position and kind default to zero and UNKNOWN.
 */
package com.talmeza.shared.domain.docker

data class DockerCpuThread(
    val id: String,
    val label: String,
    val groupIndex: Int = 0,
    val position: Int = 0,
    val kind: DockerCpuThreadKind = DockerCpuThreadKind.UNKNOWN
)
