/*
 * Returns a copy of a request target in which only the screen activity flag is replaced.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

internal class NotificationsControllerWithScreenActive :
    suspend (NotificationsRequestTarget, Boolean) -> NotificationsRequestTarget {
    override suspend fun invoke(target: NotificationsRequestTarget, isScreenActive: Boolean): NotificationsRequestTarget =
        target.copy(isScreenActive = isScreenActive)
}
