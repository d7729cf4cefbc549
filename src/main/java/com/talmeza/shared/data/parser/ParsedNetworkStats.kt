/*
 * Holds error and drop counters as Longs, each defaulting to zero.
 */
package com.talmeza.shared.data.parser

internal data class ParsedNetworkStats(
    val errors: Long = 0,
    val drops: Long = 0,
)
