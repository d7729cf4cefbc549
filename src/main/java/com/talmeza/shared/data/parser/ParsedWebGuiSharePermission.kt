/*
 * Holds one share's name with its security mode and access level; equality compares all three.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.users.ShareAccessLevel
import com.talmeza.shared.domain.users.ShareSecurityMode

data class ParsedWebGuiSharePermission(
    val shareName: String,
    val securityMode: ShareSecurityMode,
    val accessLevel: ShareAccessLevel,
)
