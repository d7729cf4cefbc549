/*
 * Groups a path string, a query string and a trailingQuery flag into one immutable value.
 */
package com.talmeza.shared.data.dockercompose

internal data class VerifiedTerminalUrl(
    val encodedPath: String,
    val encodedQuery: String,
    val trailingQuery: Boolean
)
