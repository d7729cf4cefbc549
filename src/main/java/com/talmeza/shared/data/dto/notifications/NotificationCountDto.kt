package com.talmeza.shared.data.dto.notifications

import kotlinx.serialization.Serializable

/**
 * Counts per importance level plus the total; a missing count decodes as zero.
 */
@Serializable
data class NotificationCountDto(
    val info: Int = 0,
    val warning: Int = 0,
    val alert: Int = 0,
    val total: Int = 0,
)
