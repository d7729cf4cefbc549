/*
 * Groups a user's name, description and SMB flag with lists of share permissions and permission
 * updates.
 */
package com.talmeza.shared.data.parser

data class ParsedWebGuiUserDetail(
    val userName: String,
    val description: String,
    val smbEnabled: Boolean,
    val permissions: List<ParsedWebGuiSharePermission>,
    val permissionUpdates: List<ParsedWebGuiSharePermissionUpdate>,
)
