package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.docker.DockerCpuThreadKind

/**
 * Groups an offset, a group index and a DockerCpuThreadKind as one value.
 */
internal data class DockerCpuRowMarker(
    val offset: Int,
    val groupIndex: Int,
    val kind: DockerCpuThreadKind,
)
