/*
 * Carries an unread notification and a notification overview; each one is null when the payload
 * leaves out that field.
 */
package com.talmeza.shared.data.dto.notifications

import kotlinx.serialization.Serializable

@Serializable
data class NotificationActionsGraphQlData(
    val unreadNotification: NotificationDto? = null,
    val notificationOverview: NotificationOverviewDto? = null
)
