/*
 * Item flags; unsupportedInstallReason blocks installs for INSTALLED, BLACKLISTED, DEPRECATED and
 * INCOMPATIBLE.
 */
package com.talmeza.shared.domain.appcenter

enum class ApplicationCenterItemStatus {
    INSTALLED,
    STOPPED,
    UPDATE_AVAILABLE,
    INCOMPATIBLE,
    DEPRECATED,
    BLACKLISTED,
    OFFICIAL,
    BETA,
    TRUSTED,
    PINNED
}
