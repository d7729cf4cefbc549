/*
 * Pairs a list of raw byte-array arguments with an exclusive end position.
 */
package com.talmeza.shared.data.parser

internal data class ParsedDockerUpdateCall(
    val arguments: List<ByteArray>,
    val endExclusive: Int,
)
