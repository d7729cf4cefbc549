/*
 * Pairs a notification overview with a notification list; either stays null when the decoded JSON
 * lacks it.
 */
package com.talmeza.shared.data.dto.notifications

import kotlinx.serialization.Serializable

@Serializable
data class NotificationsRootDto(
    val overview: NotificationOverviewDto? = null,
    val list: List<NotificationDto>? = null
)
