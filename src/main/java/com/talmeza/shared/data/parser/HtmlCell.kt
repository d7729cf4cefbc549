/*
 * Pairs a string-to-string attribute map with a body string, the same shape as HtmlTag.
 */
package com.talmeza.shared.data.parser

internal data class HtmlCell(
    val attributes: Map<String, String>,
    val body: String
)
