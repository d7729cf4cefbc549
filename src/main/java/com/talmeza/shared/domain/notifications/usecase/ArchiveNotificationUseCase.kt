/*
 * Archives one notification by its id through the repository and returns the result unchanged. On
 * success it returns that notification's item summary, not the overview summary that bulk calls
 * return.
 */
package com.talmeza.shared.domain.notifications.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.notifications.NotificationItemSummary
import com.talmeza.shared.domain.notifications.NotificationsRepository

class ArchiveNotificationUseCase(
    private val notificationsRepository: NotificationsRepository,
) {
    suspend operator fun invoke(notificationId: String): AppResult<NotificationItemSummary> =
        notificationsRepository.archiveNotification(notificationId = notificationId)
}
