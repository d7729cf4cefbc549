/*
 * Holds a span given as an inclusive start and an exclusive end.
 */
package com.talmeza.shared.data.parser

internal data class SseBoundary(val start: Int, val endExclusive: Int)
