/*
 * Pairs one share permission with an access level; private, so only this file can use it.
 */
package cn.garlerix.mafeiuk.composeapp.ui.users

import com.talmeza.shared.domain.users.ShareAccessLevel
import com.talmeza.shared.domain.users.UserSharePermission

private data class UserPermissionChange(
    val permission: UserSharePermission,
    val accessLevel: ShareAccessLevel,
)
