/*
 * Applies a resolved request target to the controller by clearing or patching its shared content
 * state, or by starting a notification load. The server check runs before the screen and
 * authorization checks, so switching servers always drops stale content, even while the screen is
 * inactive.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.common.model.AppError

internal class NotificationsControllerApplyRequestTarget(
    private val controller: NotificationsController,
) : suspend (NotificationsRequestTarget) -> Unit {
    override suspend fun invoke(target: NotificationsRequestTarget) {
        // With no matching server the remembered id is cleared as well, so returning to any server
        // later counts as a switch and resets the content.
        if (target.activeServerId == null) {
            controller.lastLoadedServerId = null
            controller.contentState.value = NotificationsContentState()
            return
        }

        if (target.activeServerId != controller.lastLoadedServerId) {
            controller.lastLoadedServerId = target.activeServerId
            controller.contentState.value = NotificationsContentState()
        }

        // An inactive screen keeps any reset done above but starts no load.
        if (!target.isScreenActive) {
            return
        }

        if (target.authorizationBusy) {
            // Keeps the summary and selection; an expired session also clears the timing data.
            with(controller.contentState) {
                value = value.copy(
                    isLoading = false,
                    error = if (target.authorizationExpired) AppError.SessionExpired else value.error,
                    lastUpdatedAtMillis = if (target.authorizationExpired) null else value.lastUpdatedAtMillis,
                    lastRefreshDurationMillis = if (target.authorizationExpired) null else value.lastRefreshDurationMillis,
                    actionInProgress = false,
                    actionTargetNotificationId = null,
                    actionError = null,
                    actionSuccess = null,
                )
            }
            return
        }

        // Reached only with a known server, an active screen and no blocking authorization.
        controller.loadNotifications(target.type, target.importance)
    }
}
