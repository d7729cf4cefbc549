package cn.garlerix.mafeiuk.composeapp.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import cn.garlerix.mafeiuk.composeapp.ui.screens.NotificationsScreen

/**
 * Route page for notifications; the route argument is not read, so all data comes from the shared
 * page state and actions.
 */
@Composable
fun NotificationsRoutePage(
    route: AppRoute.Notifications,
    pageState: RoutePageState,
    pageActions: RoutePageActions,
    topNavigationPadding: Dp,
    bottomContentPadding: Dp,
) {
    RoutePageSceneScaffold { contentPadding ->
        ScreenContainer(contentPadding = contentPadding) {
            // Scope and filter changes go to the type and importance selectors. The bulk archive,
            // restore and delete-all actions act on the current unread or archive list, and the
            // bottom content padding is passed as the bottom navigation padding.
            NotificationsScreen(
                uiState = pageState.notificationsUiState,
                authState = pageState.authUiState.authState,
                onRefresh = pageActions.onRefreshNotifications,
                onScopeChanged = pageActions.onSelectNotificationType,
                onFilterChanged = pageActions.onSelectNotificationImportance,
                onArchive = pageActions.onArchiveNotification,
                onToggleSelected = pageActions.onToggleNotificationSelection,
                onSelectAll = pageActions.onSelectAllNotifications,
                onClearSelection = pageActions.onClearNotificationSelection,
                onArchiveSelected = pageActions.onArchiveSelectedNotifications,
                onArchiveAll = pageActions.onArchiveAllCurrentUnread,
                onRestore = pageActions.onRestoreNotification,
                onRestoreSelected = pageActions.onRestoreSelectedNotifications,
                onRestoreAll = pageActions.onRestoreAllCurrentArchive,
                onDelete = pageActions.onDeleteNotification,
                onDeleteSelected = pageActions.onDeleteSelectedNotifications,
                onDeleteAllArchived = pageActions.onDeleteAllArchivedNotifications,
                onActionFeedbackConsumed = pageActions.onNotificationActionFeedbackConsumed,
                onAuthorize = pageActions.onAuthorize,
                topNavigationPadding = topNavigationPadding,
                bottomNavigationPadding = bottomContentPadding,
            )
        }
    }
}
