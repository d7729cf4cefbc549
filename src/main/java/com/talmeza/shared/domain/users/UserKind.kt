/*
 * Two user categories that UserDirectorySnapshot uses to split its user list.
 */
package com.talmeza.shared.domain.users

enum class UserKind {
    MANAGEMENT_ROOT,
    SHARE_USER,
}
