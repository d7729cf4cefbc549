/*
 * Holds one update field split on "::" into an id, a trimmed value and the untrimmed markup that
 * follows.
 */
package com.talmeza.shared.data.parser

internal data class PluginUpdateField(
    val id: String,
    val value: String,
    val html: String,
)
