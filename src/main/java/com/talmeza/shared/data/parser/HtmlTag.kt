/*
 * Pairs an attribute map with a body string; equality compares both, as for any data class.
 */
package com.talmeza.shared.data.parser

internal data class HtmlTag(
    val attributes: Map<String, String>,
    val body: String
)
