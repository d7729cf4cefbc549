/*
 * Pairs a user name with its password state and two nullable share counts.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.users.PasswordState

public data class ParsedWebGuiUserEnhancement(
    val name: String,
    val passwordState: PasswordState,
    val writableShareCount: Int?,
    val readableShareCount: Int?,
)
