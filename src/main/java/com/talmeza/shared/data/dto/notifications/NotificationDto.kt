package com.talmeza.shared.data.dto.notifications

import kotlinx.serialization.Serializable

/**
 * One notification as selected by the list and single-item mutations; only id is required.
 */
@Serializable
data class NotificationDto(
    val id: String,
    val title: String? = null,
    val subject: String? = null,
    val description: String? = null,
    val importance: String? = null,
    val link: String? = null,
    val type: String? = null,
    val timestamp: String? = null,
    val formattedTimestamp: String? = null,
)
