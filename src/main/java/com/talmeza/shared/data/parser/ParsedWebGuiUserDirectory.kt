/*
 * Wraps the list of ParsedWebGuiUser entries produced by one parse.
 */
package com.talmeza.shared.data.parser

internal data class ParsedWebGuiUserDirectory(
    val users: List<ParsedWebGuiUser>,
)
