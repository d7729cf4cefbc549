/*
 * Serializable error entry with only a message, which must be present when decoding.
 */
package com.talmeza.shared.data.dto.notifications

import kotlinx.serialization.Serializable

@Serializable
data class NotificationsGraphQlErrorDto(
    val message: String,
)
