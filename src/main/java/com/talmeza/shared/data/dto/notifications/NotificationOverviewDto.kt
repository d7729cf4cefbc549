/*
 * Holds unread and archive notification counts; either may be missing and then decodes to null.
 */
package com.talmeza.shared.data.dto.notifications

import kotlinx.serialization.Serializable

@Serializable
data class NotificationOverviewDto(
    val unread: NotificationCountDto? = null,
    val archive: NotificationCountDto? = null,
)
