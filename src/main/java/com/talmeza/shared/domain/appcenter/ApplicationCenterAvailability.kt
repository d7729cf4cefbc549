/*
 * Two availability states for an application center entry: READY or PLUGIN_REQUIRED.
 */
package com.talmeza.shared.domain.appcenter

enum class ApplicationCenterAvailability {
    READY,
    PLUGIN_REQUIRED,
}
