/*
 * Top-level reply envelope: data and errors each default to null, so either may be absent from the
 * JSON.
 */
package com.talmeza.shared.data.dto.notifications

import kotlinx.serialization.Serializable

@Serializable
data class ArchiveNotificationsGraphQlResponse(
    val data: ArchiveNotificationsGraphQlData? = null,
    val errors: List<NotificationsGraphQlErrorDto>? = null,
)
