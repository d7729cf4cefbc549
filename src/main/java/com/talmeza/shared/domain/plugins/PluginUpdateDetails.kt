/*
 * Update information for a plugin; only updateAvailable is required, and versions, alert and
 * changes default to null.
 */
package com.talmeza.shared.domain.plugins

data class PluginUpdateDetails(
    val updateAvailable: Boolean,
    val availableVersion: String? = null,
    val minimumUnraidVersion: String? = null,
    val alert: String? = null,
    val changes: String? = null,
    val installedVersion: String? = null,
)
