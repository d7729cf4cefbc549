/*
 * Builds the notifications screen from two layers stacked in one full-size Box: a scrolling list
 * whose drawing is recorded into a backdrop, and floating overlays placed over it that read that
 * backdrop through a composition local. All data arrives through uiState and authState, and every
 * user action leaves through the callbacks. The callbacks are forwarded unchanged to the list
 * card, and the type-selection and bulk-selection ones also go to the overlays. Refresh
 * availability and extra list padding are worked out from the state on each recomposition.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.auth.isAuthorizationBusy
import cn.garlerix.mafeiuk.composeapp.ui.common.LocalAppLiquidGlassBackdrop
import cn.garlerix.mafeiuk.composeapp.ui.notifications.NotificationsCard
import cn.garlerix.mafeiuk.composeapp.ui.notifications.NotificationsLiquidOverlays
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.NotificationsUiState
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.domain.notifications.NotificationImportance
import com.talmeza.shared.domain.notifications.NotificationListType
import com.talmeza.shared.domain.server.ServerProfile

/**
 * Holds no state of its own; the caller owns uiState and authState and must feed changes back in
 * for the screen to update.
 */
@Composable
fun NotificationsScreen(
    uiState: NotificationsUiState,
    authState: AuthState,
    onRefresh: () -> Unit,
    onSelectType: (NotificationListType) -> Unit,
    onSelectImportance: (NotificationImportance?) -> Unit,
    onArchiveNotification: (String) -> Unit,
    onToggleNotificationSelection: (String) -> Unit,
    onSelectAllNotifications: () -> Unit,
    onClearSelection: () -> Unit,
    onArchiveSelectedNotifications: () -> Unit,
    onArchiveAllCurrentUnread: () -> Unit,
    onRestoreNotification: (String) -> Unit,
    onRestoreSelectedNotifications: () -> Unit,
    onRestoreAllCurrentArchive: () -> Unit,
    onDeleteNotification: (String) -> Unit,
    onDeleteSelectedNotifications: () -> Unit,
    onDeleteAllArchivedNotifications: () -> Unit,
    onActionFeedbackConsumed: () -> Unit,
    onAuthorize: (ServerProfile) -> Unit,
    topNavigationPadding: Dp = 0.dp,
    bottomNavigationPadding: Dp = 0.dp,
) {
    // Remembered across recompositions so the list layer and the overlays keep sharing one
    // backdrop instance.
    val contentBackdrop = rememberLayerBackdrop()
    // Children of this Box draw in declaration order, so the overlays declared after the list are
    // drawn on top of it.
    androidx.compose.foundation.layout.Box(modifier = Modifier.fillMaxSize()) {
        // layerBackdrop records this layer's drawing into contentBackdrop, which the overlays
        // later use as the backdrop they render over.
        androidx.compose.foundation.layout.Box(
            modifier = Modifier
                .fillMaxSize()
                .layerBackdrop(contentBackdrop),
        ) {
            // Forwarded as isLoading to AppScreenLayout whenever uiState reports loading.
            val isInitialLoading = uiState.isLoading
            // All five conditions must hold. For example, with an active server, nothing loading,
            // no action running and authorization neither busy nor Expired, refresh is enabled;
            // any single failing condition, such as no active server, disables it.
            val canRefresh = uiState.activeServer != null &&
                !uiState.isLoading &&
                !uiState.actionInProgress &&
                !authState.isAuthorizationBusy() &&
                authState != AuthState.Expired
            // With a summary present the list gets 58 dp of extra top padding and, on the next
            // line, 124 dp of extra bottom padding; with no summary both are 0 dp and only the
            // navigation padding applies.
            val summarySafeTopPadding = if (uiState.summary != null) 58.dp else 0.dp
            val summarySafeBottomPadding = if (uiState.summary != null) 124.dp else 0.dp
            // The keys cover every input the lambda captures, so it is rebuilt whenever any one
            // changes. A caller passing new lambda instances on each recomposition will cause it
            // to be rebuilt every time.
            val content: LazyListScope.() -> Unit = androidx.compose.runtime.remember(
                uiState,
                authState,
                onRefresh,
                onSelectType,
                onSelectImportance,
                onArchiveNotification,
                onToggleNotificationSelection,
                onSelectAllNotifications,
                onClearSelection,
                onArchiveSelectedNotifications,
                onArchiveAllCurrentUnread,
                onRestoreNotification,
                onRestoreSelectedNotifications,
                onRestoreAllCurrentArchive,
                onDeleteNotification,
                onDeleteSelectedNotifications,
                onDeleteAllArchivedNotifications,
                onActionFeedbackConsumed,
                onAuthorize,
            ) {
                {
                    // The whole card is a single list item rather than one item per notification.
                    item {
                        // The toolbar and detail sections are turned off here, while the overlays
                        // receive the type and bulk-selection callbacks.
                        NotificationsCard(
                            uiState = uiState,
                            isAuthorizingServer = authState.isAuthorizationBusy(),
                            authorizationExpired = authState == AuthState.Expired,
                            onRefresh = onRefresh,
                            onSelectType = onSelectType,
                            onSelectImportance = onSelectImportance,
                            onArchiveNotification = onArchiveNotification,
                            onToggleNotificationSelection = onToggleNotificationSelection,
                            onSelectAllNotifications = onSelectAllNotifications,
                            onClearSelection = onClearSelection,
                            onArchiveSelectedNotifications = onArchiveSelectedNotifications,
                            onArchiveAllCurrentUnread = onArchiveAllCurrentUnread,
                            onRestoreNotification = onRestoreNotification,
                            onRestoreSelectedNotifications = onRestoreSelectedNotifications,
                            onRestoreAllCurrentArchive = onRestoreAllCurrentArchive,
                            onDeleteNotification = onDeleteNotification,
                            onDeleteSelectedNotifications = onDeleteSelectedNotifications,
                            onDeleteAllArchivedNotifications = onDeleteAllArchivedNotifications,
                            onActionFeedbackConsumed = onActionFeedbackConsumed,
                            onAuthorize = onAuthorize,
                            showToolbar = false,
                            showDetailSections = false,
                        )
                    }
                }
            }
            // Receives the navigation padding and the summary padding as separate values, along
            // with the loading flag, the refresh gate and the list content.
            AppScreenLayout(
                topNavigationPadding = topNavigationPadding,
                bottomNavigationPadding = bottomNavigationPadding,
                additionalTopContentPadding = summarySafeTopPadding,
                additionalBottomContentPadding = summarySafeBottomPadding,
                isLoading = isInitialLoading,
                refreshEnabled = canRefresh,
                onRefresh = onRefresh,
                content = content,
            )
        }
        // Only the overlays are inside this provider, so only they see contentBackdrop through
        // LocalAppLiquidGlassBackdrop; the list layer above sits outside it.
        androidx.compose.runtime.CompositionLocalProvider(
            LocalAppLiquidGlassBackdrop provides contentBackdrop,
        ) {
            // The top overlay is aligned to TopCenter and offset 12 dp past the navigation
            // padding, so a 24 dp top navigation padding gives 36 dp. The bottom overlay does the
            // same from BottomCenter, with 16 dp instead of 20 dp of horizontal padding.
            NotificationsLiquidOverlays(
                uiState = uiState,
                isAuthorizingServer = authState.isAuthorizationBusy(),
                authorizationExpired = authState == AuthState.Expired,
                onSelectType = onSelectType,
                onSelectAllNotifications = onSelectAllNotifications,
                onClearSelection = onClearSelection,
                onArchiveSelectedNotifications = onArchiveSelectedNotifications,
                onRestoreSelectedNotifications = onRestoreSelectedNotifications,
                onDeleteSelectedNotifications = onDeleteSelectedNotifications,
                topNavigationModifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(horizontal = 20.dp)
                    .padding(top = topNavigationPadding + 12.dp),
                bottomActionModifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = bottomNavigationPadding + 12.dp),
            )
        }
    }
}
