/*
 * Byte range of an event separator, from its start index to the index just past it.
 */
package com.talmeza.shared.data.parser

internal data class FileManagerSseBoundary(
    val start: Int,
    val endExclusive: Int
)
