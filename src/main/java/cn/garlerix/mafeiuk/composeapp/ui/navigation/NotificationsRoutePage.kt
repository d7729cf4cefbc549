/*
 * Shows the notifications route by placing NotificationsScreen inside the route scaffold and a
 * screen container. The screen's state comes from pageState and its callbacks from pageActions.
 * Each callback is passed through unchanged, some under shorter parameter names. The two
 * navigation paddings go to the screen separately from the scaffold's own content padding.
 */
package cn.garlerix.mafeiuk.composeapp.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import cn.garlerix.mafeiuk.composeapp.ui.screens.NotificationsScreen

@Composable
internal fun NotificationsRoutePage(
    route: AppRoute.Notifications,
    pageState: RoutePageState,
    pageActions: RoutePageActions,
    topNavigationPadding: Dp,
    bottomContentPadding: Dp,
) {
    // The scaffold's contentPadding is applied by ScreenContainer, while the screen itself
    // receives the navigation paddings.
    RoutePageSceneScaffold { contentPadding ->
        ScreenContainer(paddingValues = contentPadding) {
            // authState and onAuthorize are passed alongside the notification state so the screen
            // can ask the user to authorize. Note that bottomContentPadding is passed as the
            // screen's bottomNavigationPadding.
            NotificationsScreen(
                uiState = pageState.notificationsUiState,
                authState = pageState.authUiState.authState,
                onRefresh = pageActions.onRefreshNotifications,
                onSelectType = pageActions.onSelectNotificationType,
                onSelectImportance = pageActions.onSelectNotificationImportance,
                onArchiveNotification = pageActions.onArchiveNotification,
                onToggleNotificationSelection = pageActions.onToggleNotificationSelection,
                onSelectAllNotifications = pageActions.onSelectAllNotifications,
                onClearSelection = pageActions.onClearNotificationSelection,
                onArchiveSelectedNotifications = pageActions.onArchiveSelectedNotifications,
                onArchiveAllCurrentUnread = pageActions.onArchiveAllCurrentUnread,
                onRestoreNotification = pageActions.onRestoreNotification,
                onRestoreSelectedNotifications = pageActions.onRestoreSelectedNotifications,
                onRestoreAllCurrentArchive = pageActions.onRestoreAllCurrentArchive,
                onDeleteNotification = pageActions.onDeleteNotification,
                onDeleteSelectedNotifications = pageActions.onDeleteSelectedNotifications,
                onDeleteAllArchivedNotifications = pageActions.onDeleteAllArchivedNotifications,
                onActionFeedbackConsumed = pageActions.onNotificationActionFeedbackConsumed,
                onAuthorize = pageActions.onAuthorize,
                topNavigationPadding = topNavigationPadding,
                bottomNavigationPadding = bottomContentPadding,
            )
        }
    }
}
