/*
 * Envelope of an archive-notification GraphQL response; data and errors both default to null when
 * absent.
 */
package com.talmeza.shared.data.dto.notifications

import kotlinx.serialization.Serializable

@Serializable
data class ArchiveNotificationGraphQlResponse(
    val data: ArchiveNotificationGraphQlData? = null,
    val errors: List<NotificationsGraphQlErrorDto>? = null
)
