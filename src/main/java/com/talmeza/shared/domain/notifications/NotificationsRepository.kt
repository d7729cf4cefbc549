/*
 * Declares suspend operations for reading and changing notifications, each wrapped in an
 * AppResult. Single-item archive and unread calls return the updated item, while bulk, delete and
 * archive-all or unarchive-all calls return a new overview of unread and archive counts.
 */
package com.talmeza.shared.domain.notifications

import com.talmeza.shared.common.model.AppResult

interface NotificationsRepository {
    /**
     * Called with no arguments, this asks for UNREAD notifications with importance null, offset 0
     * and limit 50.
     */
    suspend fun getNotifications(
        type: NotificationListType = NotificationListType.UNREAD,
        importance: NotificationImportance? = null,
        offset: Int = 0,
        limit: Int = 50,
    ): AppResult<NotificationsSummary>

    suspend fun archiveNotification(notificationId: String): AppResult<NotificationItemSummary>

    suspend fun archiveNotifications(notificationIds: List<String>): AppResult<NotificationOverviewSummary>

    suspend fun unreadNotification(notificationId: String): AppResult<NotificationItemSummary>

    suspend fun unarchiveNotifications(notificationIds: List<String>): AppResult<NotificationOverviewSummary>

    suspend fun deleteNotification(notificationId: String): AppResult<NotificationOverviewSummary>

    suspend fun unarchiveAllNotifications(importance: NotificationImportance?): AppResult<NotificationOverviewSummary>

    suspend fun deleteArchivedNotifications(): AppResult<NotificationOverviewSummary>

    suspend fun archiveAllNotifications(importance: NotificationImportance?): AppResult<NotificationOverviewSummary>
}
