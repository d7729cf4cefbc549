/*
 * Models a GraphQL notifications reply; data and errors each stay null when the decoded JSON omits
 * them.
 */
package com.talmeza.shared.data.dto.notifications

import kotlinx.serialization.Serializable

@Serializable
data class NotificationsGraphQlResponse(
    val data: NotificationsGraphQlData? = null,
    val errors: List<NotificationsGraphQlErrorDto>? = null
)
