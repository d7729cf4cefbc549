/*
 * Holds one user's listing data; detailAvailable defaults to true only for SHARE_USER, unless a
 * caller passes its own value.
 */
package com.talmeza.shared.domain.users

data class UserSummary(
    val name: String,
    val description: String = "",
    val kind: UserKind,
    val avatarDataUrl: String? = null,
    val passwordState: PasswordState = PasswordState.UNKNOWN,
    val readableShareCount: Int? = null,
    val writableShareCount: Int? = null,
    val detailAvailable: Boolean = kind == UserKind.SHARE_USER,
)
