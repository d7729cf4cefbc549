/*
 * Access level for one share, used by UserSharePermission and by
 * UserRepository.updateSharePermission.
 */
package com.talmeza.shared.domain.users

enum class ShareAccessLevel {
    READ_WRITE,
    READ_ONLY,
    NO_ACCESS,
    UNKNOWN,
}
