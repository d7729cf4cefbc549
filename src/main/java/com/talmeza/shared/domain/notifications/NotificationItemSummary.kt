/*
 * Carries one notification's display data; link and both timestamp forms may be null, and raw and
 * formatted timestamps are kept separately.
 */
package com.talmeza.shared.domain.notifications

data class NotificationItemSummary(
    val id: String,
    val title: String,
    val subject: String,
    val description: String,
    val importance: NotificationImportance,
    val link: String?,
    val type: NotificationListType,
    val timestamp: String?,
    val formattedTimestamp: String?,
)
