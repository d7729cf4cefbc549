/*
 * Security mode of a share, paired with an access level in UserSharePermission.
 */
package com.talmeza.shared.domain.users

enum class ShareSecurityMode {
    PUBLIC,
    SECURE,
    PRIVATE,
    UNKNOWN,
}
