/*
 * Holds a link name with string attributes, one value per attribute key.
 */
package com.talmeza.shared.data.parser

internal data class ParsedLink(
    val name: String,
    val attributes: Map<String, String>,
)
