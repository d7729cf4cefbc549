/*
 * Lists the five reasons an application center action can carry.
 */
package com.talmeza.shared.domain.appcenter

enum class ApplicationCenterActionReason {
    UPDATE,
    DEPRECATED,
    BLACKLISTED,
    INCOMPATIBLE,
    NONE,
}
