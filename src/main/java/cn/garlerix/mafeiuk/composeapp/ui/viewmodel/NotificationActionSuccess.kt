/*
 * Notification action result that defaults to one archived item with no title.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

data class NotificationActionSuccess(
    val notificationTitle: String? = null,
    val archivedCount: Int = 1,
    val action: NotificationActionKind = NotificationActionKind.ARCHIVED
) {
    /**
     * Returns archivedCount for every action kind.
     */
    val affectedCount: Int
        get() = archivedCount
}
