/*
 * Holds a user's listing fields; only avatarPath may be null.
 */
package com.talmeza.shared.data.parser

data class ParsedWebGuiUser(
    val name: String,
    val description: String,
    val managementRoot: Boolean,
    val detailPath: String,
    val avatarPath: String?,
)
