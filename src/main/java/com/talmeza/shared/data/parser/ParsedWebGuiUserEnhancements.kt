/*
 * Groups user enhancement records with an available flag, both set together.
 */
package com.talmeza.shared.data.parser

public data class ParsedWebGuiUserEnhancements(
    val available: Boolean,
    val users: List<ParsedWebGuiUserEnhancement>,
)
