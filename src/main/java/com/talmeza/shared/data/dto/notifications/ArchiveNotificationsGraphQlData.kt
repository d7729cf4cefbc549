/*
 * Carries the archive result; a missing key deserializes to null through the default.
 */
package com.talmeza.shared.data.dto.notifications

import kotlinx.serialization.Serializable

@Serializable
data class ArchiveNotificationsGraphQlData(
    val archiveNotifications: NotificationOverviewDto? = null,
)
