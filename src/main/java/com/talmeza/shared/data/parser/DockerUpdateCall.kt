/*
 * Records which call marker was found and the buffer offset where it starts.
 */
package com.talmeza.shared.data.parser

internal data class DockerUpdateCall(
    val type: DockerUpdateCallType,
    val start: Int,
)
