/*
 * Bundles a server's id and name with its notification counts and the fetched notification list.
 */
package com.talmeza.shared.domain.notifications

data class NotificationsSummary(
    val serverId: String,
    val serverName: String,
    val overview: NotificationOverviewSummary,
    val notifications: List<NotificationItemSummary>,
)
