/*
 * Serializable wrapper whose single notifications field defaults to null when absent.
 */
package com.talmeza.shared.data.dto.notifications

import kotlinx.serialization.Serializable

@Serializable
data class NotificationsGraphQlData(
    val notifications: NotificationsRootDto? = null,
)
