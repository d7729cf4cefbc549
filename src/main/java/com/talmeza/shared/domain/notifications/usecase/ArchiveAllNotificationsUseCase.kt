/*
 * Sends a bulk archive to the repository with the importance filter, which may be null, passed
 * through as is. The repository decides what a null filter covers, and its overview summary result
 * is returned unchanged.
 */
package com.talmeza.shared.domain.notifications.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.notifications.NotificationImportance
import com.talmeza.shared.domain.notifications.NotificationOverviewSummary
import com.talmeza.shared.domain.notifications.NotificationsRepository

class ArchiveAllNotificationsUseCase(
    private val notificationsRepository: NotificationsRepository,
) {
    suspend operator fun invoke(
        importance: NotificationImportance?,
    ): AppResult<NotificationOverviewSummary> =
        notificationsRepository.archiveAllNotifications(importance = importance)
}
