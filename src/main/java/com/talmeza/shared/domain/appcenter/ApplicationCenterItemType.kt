/*
 * Item kinds; unsupportedInstallReason rejects LANGUAGE and UNKNOWN items.
 */
package com.talmeza.shared.domain.appcenter

enum class ApplicationCenterItemType {
    DOCKER,
    PLUGIN,
    DRIVER,
    LANGUAGE,
    UNKNOWN
}
