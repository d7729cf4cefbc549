/*
 * Archives a list of notification ids in one repository call and returns the overview summary
 * result unchanged.
 */
package com.talmeza.shared.domain.notifications.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.notifications.NotificationOverviewSummary
import com.talmeza.shared.domain.notifications.NotificationsRepository

class ArchiveNotificationsUseCase(
    private val notificationsRepository: NotificationsRepository,
) {
    /**
     * No check is made here, so an empty list reaches the repository as is, unlike the
     * unarchive-by-ids use case.
     */
    suspend operator fun invoke(
        notificationIds: List<String>,
    ): AppResult<NotificationOverviewSummary> =
        notificationsRepository.archiveNotifications(notificationIds = notificationIds)
}
