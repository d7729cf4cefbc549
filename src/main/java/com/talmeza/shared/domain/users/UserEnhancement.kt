/*
 * Extra per-user data; nullable share counts keep a missing count distinct from zero.
 */
package com.talmeza.shared.domain.users

data class UserEnhancement(
    val name: String,
    val passwordState: PasswordState,
    val readableShareCount: Int?,
    val writableShareCount: Int?,
)
