/*
 * Turns notification DTOs into domain summaries for one server. The root mapping stamps the
 * profile's id and name, maps every list entry and builds the overview counts, substituting
 * all-zero counts wherever the overview or either of its halves is missing. Absent title, subject
 * and description become empty strings, while importance and type go through the domain enums'
 * from functions.
 */
package com.talmeza.shared.data.mapper

import com.talmeza.shared.data.dto.notifications.NotificationCountDto
import com.talmeza.shared.data.dto.notifications.NotificationDto
import com.talmeza.shared.data.dto.notifications.NotificationOverviewDto
import com.talmeza.shared.data.dto.notifications.NotificationsRootDto
import com.talmeza.shared.domain.notifications.NotificationCountSummary
import com.talmeza.shared.domain.notifications.NotificationImportance
import com.talmeza.shared.domain.notifications.NotificationItemSummary
import com.talmeza.shared.domain.notifications.NotificationListType
import com.talmeza.shared.domain.notifications.NotificationOverviewSummary
import com.talmeza.shared.domain.notifications.NotificationsSummary
import com.talmeza.shared.domain.server.ServerProfile

/**
 * A null list yields an empty notifications list rather than failing.
 */
fun NotificationsRootDto.toNotificationsSummary(serverProfile: ServerProfile): NotificationsSummary =
    NotificationsSummary(
        serverId = serverProfile.id,
        serverName = serverProfile.name,
        overview = overview.toNotificationOverviewSummaryOrDefault(),
        notifications = (list ?: emptyList()).map { it.toNotificationItemSummary() },
    )

/**
 * Only the three text fields get defaults; link and both timestamps are copied as they arrive.
 */
fun NotificationDto.toNotificationItemSummary(): NotificationItemSummary =
    NotificationItemSummary(
        id = id,
        title = title ?: "",
        subject = subject ?: "",
        description = description ?: "",
        importance = NotificationImportance.from(importance),
        link = link,
        type = NotificationListType.from(type),
        timestamp = timestamp,
        formattedTimestamp = formattedTimestamp,
    )

/**
 * A null overview gives zero unread and zero archive counts; a present one delegates below, which
 * fills a missing half itself, so an overview with only unread still gets a zero archive.
 */
fun NotificationOverviewDto?.toNotificationOverviewSummaryOrDefault(): NotificationOverviewSummary =
    this?.toNotificationOverviewSummary() ?: NotificationOverviewSummary(
        unread = NotificationCountSummary(0, 0, 0, 0),
        archive = NotificationCountSummary(0, 0, 0, 0),
    )

private fun NotificationOverviewDto.toNotificationOverviewSummary(): NotificationOverviewSummary =
    NotificationOverviewSummary(
        unread = unread?.toNotificationCountSummary() ?: NotificationCountSummary(0, 0, 0, 0),
        archive = archive?.toNotificationCountSummary() ?: NotificationCountSummary(0, 0, 0, 0),
    )

/**
 * The total is copied from the DTO, not computed from info, warning and alert.
 */
private fun NotificationCountDto.toNotificationCountSummary(): NotificationCountSummary =
    NotificationCountSummary(
        info = info,
        warning = warning,
        alert = alert,
        total = total,
    )
