/*
 * Pairs one share's name with its security mode and this user's access level.
 */
package com.talmeza.shared.domain.users

data class UserSharePermission(
    val shareName: String,
    val securityMode: ShareSecurityMode,
    val accessLevel: ShareAccessLevel,
)
