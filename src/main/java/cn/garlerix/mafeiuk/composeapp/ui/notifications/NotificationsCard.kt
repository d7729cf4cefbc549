package cn.garlerix.mafeiuk.composeapp.ui.notifications

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.auth.resolveAuthErrorMessage
import cn.garlerix.mafeiuk.composeapp.ui.common.AppConfirmationDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AppOperationResultDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AuthorizationRequiredNotice
import cn.garlerix.mafeiuk.composeapp.ui.common.ErrorRetryNotice
import cn.garlerix.mafeiuk.composeapp.ui.common.appOpaqueSurface
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.NotificationActionKind
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.NotificationActionSuccess
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.NotificationsUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.requiresAuthorization
import com.talmeza.shared.domain.notifications.NotificationImportance
import com.talmeza.shared.domain.notifications.NotificationItemSummary
import com.talmeza.shared.domain.notifications.NotificationListType
import com.talmeza.shared.domain.server.ServerProfile
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.common_cancel
import melnoto.composeapp.generated.resources.notifications_action_archive
import melnoto.composeapp.generated.resources.notifications_action_archive_all
import melnoto.composeapp.generated.resources.notifications_action_archive_selected
import melnoto.composeapp.generated.resources.notifications_action_delete
import melnoto.composeapp.generated.resources.notifications_action_delete_all
import melnoto.composeapp.generated.resources.notifications_action_delete_selected
import melnoto.composeapp.generated.resources.notifications_action_restore
import melnoto.composeapp.generated.resources.notifications_action_restore_all
import melnoto.composeapp.generated.resources.notifications_action_restore_selected
import melnoto.composeapp.generated.resources.notifications_action_success_archive
import melnoto.composeapp.generated.resources.notifications_action_success_archive_many
import melnoto.composeapp.generated.resources.notifications_action_success_delete
import melnoto.composeapp.generated.resources.notifications_action_success_delete_many
import melnoto.composeapp.generated.resources.notifications_action_success_restore
import melnoto.composeapp.generated.resources.notifications_action_success_restore_many
import melnoto.composeapp.generated.resources.notifications_authorize_required
import melnoto.composeapp.generated.resources.notifications_clear_selection
import melnoto.composeapp.generated.resources.notifications_delete_confirm_all
import melnoto.composeapp.generated.resources.notifications_delete_confirm_selected
import melnoto.composeapp.generated.resources.notifications_delete_confirm_single
import melnoto.composeapp.generated.resources.notifications_delete_confirm_title
import melnoto.composeapp.generated.resources.notifications_empty_body
import melnoto.composeapp.generated.resources.notifications_empty_list
import melnoto.composeapp.generated.resources.notifications_filter_all_types
import melnoto.composeapp.generated.resources.notifications_importance_alert
import melnoto.composeapp.generated.resources.notifications_importance_normal
import melnoto.composeapp.generated.resources.notifications_importance_warning
import melnoto.composeapp.generated.resources.notifications_item_no_description
import melnoto.composeapp.generated.resources.notifications_item_unknown_time
import melnoto.composeapp.generated.resources.notifications_item_untitled
import melnoto.composeapp.generated.resources.notifications_loading
import melnoto.composeapp.generated.resources.notifications_no_server
import melnoto.composeapp.generated.resources.notifications_refreshing
import melnoto.composeapp.generated.resources.notifications_select_all
import melnoto.composeapp.generated.resources.notifications_selected_count
import melnoto.composeapp.generated.resources.notifications_tab_archive
import melnoto.composeapp.generated.resources.notifications_tab_unread

/**
 * Notification list for the selected type and importance, with per-item archive, restore, delete
 * and selection. The toolbar (type tabs and importance filter) and the bulk actions are drawn here
 * only when showToolbar is set; otherwise NotificationsLiquidOverlays provides them.
 */
@Composable
fun NotificationsCard(
    uiState: NotificationsUiState,
    isAuthorizingServer: Boolean,
    authorizationExpired: Boolean,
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
    showToolbar: Boolean = true,
    showDetailSections: Boolean = true,
) {
    val colors = UnraidTheme.colors
    val requiresAuthorization = authorizationExpired || uiState.error?.requiresAuthorization() == true
    val actionsEnabled = !isAuthorizingServer && !requiresAuthorization && !uiState.actionInProgress
    var pendingDelete by remember { mutableStateOf<PendingNotificationDelete?>(null) }
    val summary = uiState.summary

    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        if (showToolbar) {
            NotificationTypeTabs(uiState.selectedType, enabled = !uiState.isLoading, onSelectType = onSelectType)
        }
        if (showDetailSections || showToolbar) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                FilterChip(
                    selected = uiState.selectedImportance == null,
                    onClick = { onSelectImportance(null) },
                    label = { Text(stringResource(Res.string.notifications_filter_all_types)) },
                )
                listOf(NotificationImportance.ALERT, NotificationImportance.WARNING, NotificationImportance.INFO).forEach { importance ->
                    FilterChip(
                        selected = uiState.selectedImportance == importance,
                        onClick = { onSelectImportance(importance) },
                        label = { Text(notificationImportanceLabel(importance)) },
                    )
                }
            }
        }
        when {
            uiState.activeServer == null -> Text(stringResource(Res.string.notifications_no_server), color = colors.textSecondary)
            summary == null && uiState.isLoading -> Text(stringResource(Res.string.notifications_loading), color = colors.textSecondary)
            summary == null && requiresAuthorization -> AuthorizationRequiredNotice(
                message = stringResource(Res.string.notifications_authorize_required),
                activeServer = uiState.activeServer,
                authorizationBusy = isAuthorizingServer,
                onAuthorize = onAuthorize,
            )
            summary == null && uiState.error != null -> ErrorRetryNotice(
                message = resolveAuthErrorMessage(uiState.error),
                onRetry = onRefresh,
                retryEnabled = !isAuthorizingServer,
            )
            summary == null -> Text(stringResource(Res.string.notifications_empty_body), color = colors.textSecondary)
            else -> {
                if (showToolbar) {
                    NotificationBulkActions(
                        uiState = uiState,
                        enabled = actionsEnabled,
                        onSelectAllNotifications = onSelectAllNotifications,
                        onClearSelection = onClearSelection,
                        onArchiveSelectedNotifications = onArchiveSelectedNotifications,
                        onRestoreSelectedNotifications = onRestoreSelectedNotifications,
                        onDeleteSelectedNotifications = { pendingDelete = PendingNotificationDelete.Selected(uiState.selectedNotificationIds.size) },
                    )
                }
                if (uiState.selectedType == NotificationListType.UNREAD && summary.notifications.isNotEmpty()) {
                    TextButton(enabled = actionsEnabled, onClick = onArchiveAllCurrentUnread) {
                        Text(stringResource(Res.string.notifications_action_archive_all))
                    }
                } else if (uiState.selectedType == NotificationListType.ARCHIVE && summary.notifications.isNotEmpty()) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        TextButton(enabled = actionsEnabled, onClick = onRestoreAllCurrentArchive) {
                            Text(stringResource(Res.string.notifications_action_restore_all))
                        }
                        TextButton(enabled = actionsEnabled, onClick = { pendingDelete = PendingNotificationDelete.All(summary.notifications.size) }) {
                            Text(stringResource(Res.string.notifications_action_delete_all))
                        }
                    }
                }
                if (summary.notifications.isEmpty()) {
                    Text(stringResource(Res.string.notifications_empty_list), color = colors.textSecondary)
                }
                summary.notifications.forEach { item ->
                    NotificationRow(
                        item = item,
                        selectable = uiState.canSelectNotifications,
                        selected = item.id in uiState.selectedNotificationIds,
                        enabled = actionsEnabled,
                        onToggleSelection = { onToggleNotificationSelection(item.id) },
                        onArchive = { onArchiveNotification(item.id) },
                        onRestore = { onRestoreNotification(item.id) },
                        onDelete = { pendingDelete = PendingNotificationDelete.Single(item.id, item.title) },
                    )
                }
                if (uiState.isLoading) {
                    Text(stringResource(Res.string.notifications_refreshing), style = MaterialTheme.typography.bodySmall, color = colors.textSecondary)
                }
                uiState.error?.let { error ->
                    ErrorRetryNotice(message = resolveAuthErrorMessage(error), onRetry = onRefresh, retryEnabled = !isAuthorizingServer)
                }
            }
        }
    }

    pendingDelete?.let { pending ->
        AppConfirmationDialog(
            title = stringResource(Res.string.notifications_delete_confirm_title),
            message = when (pending) {
                is PendingNotificationDelete.All -> stringResource(Res.string.notifications_delete_confirm_all)
                is PendingNotificationDelete.Selected -> stringResource(Res.string.notifications_delete_confirm_selected)
                is PendingNotificationDelete.Single -> "${stringResource(Res.string.notifications_delete_confirm_single)}\n${pending.notificationTitle}"
            },
            confirmLabel = stringResource(Res.string.notifications_action_delete),
            dismissLabel = stringResource(Res.string.common_cancel),
            confirmEnabled = actionsEnabled,
            confirmColor = colors.statusCritical,
            onConfirm = {
                pendingDelete = null
                when (pending) {
                    is PendingNotificationDelete.All -> onDeleteAllArchivedNotifications()
                    is PendingNotificationDelete.Selected -> onDeleteSelectedNotifications()
                    is PendingNotificationDelete.Single -> onDeleteNotification(pending.notificationId)
                }
            },
            onDismiss = { pendingDelete = null },
        )
    }

    if (uiState.actionError != null) {
        AppOperationResultDialog(errorMessage = resolveAuthErrorMessage(uiState.actionError), onDismiss = onActionFeedbackConsumed)
    } else if (uiState.actionSuccess != null) {
        AppOperationResultDialog(successMessage = notificationActionSuccessMessage(uiState.actionSuccess), onDismiss = onActionFeedbackConsumed)
    }
}

/**
 * Type tabs at the top and the selection actions at the bottom, drawn over the list.
 */
@Composable
fun NotificationsLiquidOverlays(
    uiState: NotificationsUiState,
    isAuthorizingServer: Boolean,
    authorizationExpired: Boolean,
    onSelectType: (NotificationListType) -> Unit,
    onSelectAllNotifications: () -> Unit,
    onClearSelection: () -> Unit,
    onArchiveSelectedNotifications: () -> Unit,
    onRestoreSelectedNotifications: () -> Unit,
    onDeleteSelectedNotifications: () -> Unit,
    topNavigationModifier: Modifier = Modifier,
    bottomActionModifier: Modifier = Modifier,
) {
    val colors = UnraidTheme.colors
    val actionsEnabled = !isAuthorizingServer && !authorizationExpired && !uiState.actionInProgress
    var pendingDelete by remember { mutableStateOf<PendingNotificationDelete?>(null) }
    if (uiState.summary == null) return
    Row(modifier = topNavigationModifier.appOpaqueSurface(RoundedCornerShape(999.dp), colors.card).padding(4.dp)) {
        NotificationTypeTabs(uiState.selectedType, enabled = !uiState.isLoading, onSelectType = onSelectType)
    }
    if (uiState.selectedNotificationIds.isNotEmpty()) {
        Row(modifier = bottomActionModifier.appOpaqueSurface(RoundedCornerShape(18.dp), colors.card).padding(horizontal = 8.dp, vertical = 4.dp)) {
            NotificationBulkActions(
                uiState = uiState,
                enabled = actionsEnabled,
                onSelectAllNotifications = onSelectAllNotifications,
                onClearSelection = onClearSelection,
                onArchiveSelectedNotifications = onArchiveSelectedNotifications,
                onRestoreSelectedNotifications = onRestoreSelectedNotifications,
                onDeleteSelectedNotifications = { pendingDelete = PendingNotificationDelete.Selected(uiState.selectedNotificationIds.size) },
            )
        }
    }
    pendingDelete?.let {
        AppConfirmationDialog(
            title = stringResource(Res.string.notifications_delete_confirm_title),
            message = stringResource(Res.string.notifications_delete_confirm_selected),
            confirmLabel = stringResource(Res.string.notifications_action_delete),
            dismissLabel = stringResource(Res.string.common_cancel),
            confirmEnabled = actionsEnabled,
            confirmColor = colors.statusCritical,
            onConfirm = {
                pendingDelete = null
                onDeleteSelectedNotifications()
            },
            onDismiss = { pendingDelete = null },
        )
    }
}

@Composable
private fun NotificationTypeTabs(
    selectedType: NotificationListType,
    enabled: Boolean,
    onSelectType: (NotificationListType) -> Unit,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        FilterChip(
            selected = selectedType == NotificationListType.UNREAD,
            enabled = enabled,
            onClick = { onSelectType(NotificationListType.UNREAD) },
            label = { Text(stringResource(Res.string.notifications_tab_unread)) },
        )
        FilterChip(
            selected = selectedType == NotificationListType.ARCHIVE,
            enabled = enabled,
            onClick = { onSelectType(NotificationListType.ARCHIVE) },
            label = { Text(stringResource(Res.string.notifications_tab_archive)) },
        )
    }
}

@Composable
private fun NotificationBulkActions(
    uiState: NotificationsUiState,
    enabled: Boolean,
    onSelectAllNotifications: () -> Unit,
    onClearSelection: () -> Unit,
    onArchiveSelectedNotifications: () -> Unit,
    onRestoreSelectedNotifications: () -> Unit,
    onDeleteSelectedNotifications: () -> Unit,
) {
    val selectedCount = uiState.selectedNotificationIds.size
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        if (selectedCount > 0) {
            Text(
                "${stringResource(Res.string.notifications_selected_count)}: $selectedCount",
                style = MaterialTheme.typography.bodySmall,
                color = UnraidTheme.colors.textSecondary,
            )
        }
        TextButton(enabled = enabled && uiState.canSelectNotifications, onClick = onSelectAllNotifications) {
            Text(stringResource(Res.string.notifications_select_all))
        }
        if (selectedCount > 0) {
            TextButton(enabled = enabled, onClick = onClearSelection) { Text(stringResource(Res.string.notifications_clear_selection)) }
            if (uiState.selectedType == NotificationListType.ARCHIVE) {
                TextButton(enabled = enabled, onClick = onRestoreSelectedNotifications) { Text(stringResource(Res.string.notifications_action_restore_selected)) }
                TextButton(enabled = enabled, onClick = onDeleteSelectedNotifications) { Text(stringResource(Res.string.notifications_action_delete_selected)) }
            } else {
                TextButton(enabled = enabled, onClick = onArchiveSelectedNotifications) { Text(stringResource(Res.string.notifications_action_archive_selected)) }
            }
        }
    }
}

@Composable
private fun NotificationRow(
    item: NotificationItemSummary,
    selectable: Boolean,
    selected: Boolean,
    enabled: Boolean,
    onToggleSelection: () -> Unit,
    onArchive: () -> Unit,
    onRestore: () -> Unit,
    onDelete: () -> Unit,
) {
    val colors = UnraidTheme.colors
    val importanceColor = when (item.importance) {
        NotificationImportance.ALERT -> colors.statusCritical
        NotificationImportance.WARNING -> colors.statusWarning
        else -> colors.statusInfo
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .appOpaqueSurface(RoundedCornerShape(16.dp), colors.card)
            .clickable(enabled = selectable && enabled, onClick = onToggleSelection)
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (selectable) {
                Checkbox(checked = selected, onCheckedChange = { onToggleSelection() }, enabled = enabled)
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.title.ifBlank { stringResource(Res.string.notifications_item_untitled) },
                    color = colors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall,
                )
                Text(
                    text = "${notificationImportanceLabel(item.importance)} · ${item.formattedTimestamp ?: item.timestamp ?: stringResource(Res.string.notifications_item_unknown_time)}",
                    color = importanceColor,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        if (item.subject.isNotBlank()) {
            Text(item.subject, color = colors.textPrimary, style = MaterialTheme.typography.bodyMedium)
        }
        Text(
            text = item.description.ifBlank { stringResource(Res.string.notifications_item_no_description) },
            color = colors.textSecondary,
            style = MaterialTheme.typography.bodySmall,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (item.type == NotificationListType.ARCHIVE) {
                TextButton(enabled = enabled, onClick = onRestore) { Text(stringResource(Res.string.notifications_action_restore)) }
                TextButton(enabled = enabled, onClick = onDelete) { Text(stringResource(Res.string.notifications_action_delete)) }
            } else {
                TextButton(enabled = enabled, onClick = onArchive) { Text(stringResource(Res.string.notifications_action_archive)) }
            }
        }
    }
}

@Composable
private fun notificationImportanceLabel(importance: NotificationImportance): String = when (importance) {
    NotificationImportance.ALERT -> stringResource(Res.string.notifications_importance_alert)
    NotificationImportance.WARNING -> stringResource(Res.string.notifications_importance_warning)
    else -> stringResource(Res.string.notifications_importance_normal)
}

@Composable
private fun notificationActionSuccessMessage(success: NotificationActionSuccess): String {
    val many = success.affectedCount > 1
    return when (success.action) {
        NotificationActionKind.ARCHIVED -> if (many) stringResource(Res.string.notifications_action_success_archive_many) else stringResource(Res.string.notifications_action_success_archive)
        NotificationActionKind.RESTORED -> if (many) stringResource(Res.string.notifications_action_success_restore_many) else stringResource(Res.string.notifications_action_success_restore)
        NotificationActionKind.DELETED -> if (many) stringResource(Res.string.notifications_action_success_delete_many) else stringResource(Res.string.notifications_action_success_delete)
    }
}
