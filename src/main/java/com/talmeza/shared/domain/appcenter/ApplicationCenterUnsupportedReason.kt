/*
 * Enumerates seven reasons an item can be marked unsupported, such as already installed or
 * deprecated.
 */
package com.talmeza.shared.domain.appcenter

enum class ApplicationCenterUnsupportedReason {
    ALREADY_INSTALLED,
    LANGUAGE_PACK,
    INCOMPATIBLE,
    DEPRECATED,
    BLACKLISTED,
    MISSING_INSTALL_REFERENCE,
    UNKNOWN_TYPE
}
