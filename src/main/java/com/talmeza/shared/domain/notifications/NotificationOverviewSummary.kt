/*
 * Pairs the count summaries of the unread and archive lists.
 */
package com.talmeza.shared.domain.notifications

data class NotificationOverviewSummary(
    val unread: NotificationCountSummary,
    val archive: NotificationCountSummary,
)
