/*
 * Enhancement data for one profile, with an availability flag alongside the user list.
 */
package com.talmeza.shared.domain.users

data class UserEnhancementSnapshot(
    val profileId: String,
    val available: Boolean,
    val users: List<UserEnhancement>,
)
