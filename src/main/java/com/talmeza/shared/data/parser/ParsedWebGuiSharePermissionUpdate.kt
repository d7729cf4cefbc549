/*
 * Holds a share's name, security mode and current user index, plus access levels keyed by user
 * index, so each index has at most one level.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.users.ShareAccessLevel
import com.talmeza.shared.domain.users.ShareSecurityMode

data class ParsedWebGuiSharePermissionUpdate(
    val shareName: String,
    val securityMode: ShareSecurityMode,
    val currentUserIndex: Int,
    val userAccessByIndex: Map<Int, ShareAccessLevel>,
)
