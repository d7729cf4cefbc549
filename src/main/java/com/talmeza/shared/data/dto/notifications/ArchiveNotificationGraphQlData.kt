/*
 * Data part of an archive-notification GraphQL response; archiveNotification defaults to null when
 * absent.
 */
package com.talmeza.shared.data.dto.notifications

import kotlinx.serialization.Serializable

@Serializable
data class ArchiveNotificationGraphQlData(
    val archiveNotification: NotificationDto? = null
)
