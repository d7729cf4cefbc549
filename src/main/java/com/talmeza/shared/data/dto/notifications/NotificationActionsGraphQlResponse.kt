/*
 * Wraps the data payload and the error list; either one may be missing and then deserializes to
 * null.
 */
package com.talmeza.shared.data.dto.notifications

import kotlinx.serialization.Serializable

@Serializable
data class NotificationActionsGraphQlResponse(
    val data: NotificationActionsGraphQlData? = null,
    val errors: List<NotificationsGraphQlErrorDto>? = null
)
