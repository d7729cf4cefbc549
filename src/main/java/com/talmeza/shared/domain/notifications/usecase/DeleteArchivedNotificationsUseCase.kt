/*
 * Asks the repository to delete the notifications that are already archived and returns its
 * overview summary result unchanged. It takes no arguments, so nothing is filtered at this layer.
 */
package com.talmeza.shared.domain.notifications.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.notifications.NotificationOverviewSummary
import com.talmeza.shared.domain.notifications.NotificationsRepository

class DeleteArchivedNotificationsUseCase(
    private val notificationsRepository: NotificationsRepository,
) {
    suspend operator fun invoke(): AppResult<NotificationOverviewSummary> =
        notificationsRepository.deleteArchivedNotifications()
}
