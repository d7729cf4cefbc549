/*
 * Per-user record for one profile, holding an SMB flag and the user's share permissions.
 */
package com.talmeza.shared.domain.users

data class UserDetail(
    val profileId: String,
    val userName: String,
    val description: String,
    val smbEnabled: Boolean,
    val permissions: List<UserSharePermission>,
)
