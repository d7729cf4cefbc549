/*
 * Immutable record of an action code, title and sources, where target defaults to empty and
 * overwriting to off.
 */
package com.talmeza.shared.data.parser

internal data class ProtocolOperation(
    val action: Int,
    val title: String,
    val sources: List<String>,
    val target: String = "",
    val overwriteExisting: Boolean = false
)
