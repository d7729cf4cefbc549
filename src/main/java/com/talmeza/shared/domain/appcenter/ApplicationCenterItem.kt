/*
 * Holds one application-center listing; its type and statuses decide unsupportedInstallReason, and
 * statuses default to an empty set.
 */
package com.talmeza.shared.domain.appcenter

data class ApplicationCenterItem(
    val id: String,
    val name: String,
    val author: String,
    val summary: String,
    val repository: String,
    val iconUrl: String?,
    val type: ApplicationCenterItemType,
    val pluginUrl: String? = null,
    val statuses: Set<ApplicationCenterItemStatus> = emptySet()
)
