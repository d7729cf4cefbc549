package cn.garlerix.mafeiuk.composeapp.ui.plugins

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.auth.resolveAuthErrorMessage
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCardShape
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginTaskKind
import com.talmeza.shared.domain.plugins.PluginTaskStatus
import com.talmeza.shared.domain.plugins.PluginUpdateState
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.plugin_cancel
import melnoto.composeapp.generated.resources.plugin_check_update_action
import melnoto.composeapp.generated.resources.plugin_dismiss
import melnoto.composeapp.generated.resources.plugin_empty_body
import melnoto.composeapp.generated.resources.plugin_empty_title
import melnoto.composeapp.generated.resources.plugin_install_from_url
import melnoto.composeapp.generated.resources.plugin_installed_section
import melnoto.composeapp.generated.resources.plugin_load_failed_title
import melnoto.composeapp.generated.resources.plugin_operation_install_title
import melnoto.composeapp.generated.resources.plugin_operation_remove_title
import melnoto.composeapp.generated.resources.plugin_operation_update_all_title
import melnoto.composeapp.generated.resources.plugin_operation_update_title
import melnoto.composeapp.generated.resources.plugin_retry
import melnoto.composeapp.generated.resources.plugin_task_status_failed
import melnoto.composeapp.generated.resources.plugin_task_status_queued
import melnoto.composeapp.generated.resources.plugin_task_status_running
import melnoto.composeapp.generated.resources.plugin_task_status_succeeded
import melnoto.composeapp.generated.resources.plugin_task_status_unknown
import melnoto.composeapp.generated.resources.plugin_update_all_action
import melnoto.composeapp.generated.resources.plugin_update_available
import melnoto.composeapp.generated.resources.plugin_update_checking
import melnoto.composeapp.generated.resources.plugin_update_failed
import melnoto.composeapp.generated.resources.plugin_update_incompatible
import melnoto.composeapp.generated.resources.plugin_update_latest
import melnoto.composeapp.generated.resources.plugin_update_not_checked
import melnoto.composeapp.generated.resources.plugin_update_unavailable
import melnoto.composeapp.generated.resources.plugin_view_log
import melnoto.composeapp.generated.resources.plugin_webgui_connect_action
import melnoto.composeapp.generated.resources.plugin_webgui_required_body
import melnoto.composeapp.generated.resources.plugin_webgui_required_title
import org.jetbrains.compose.resources.stringResource

/**
 * Installed plugins with their update state, the running plugin task and the web GUI access state.
 */
@Composable
internal fun PluginManagementScreen(
    state: PluginManagementUiState,
    taskState: PluginTaskControllerState,
    onStopTask: (String) -> Unit,
    onOpenPlugin: (String) -> Unit,
    onOpenInstall: () -> Unit,
    onOpenPluginService: (String) -> Unit,
    onOpenWebGui: () -> Unit,
    onStartWebGuiAuthorization: () -> Unit,
    onRetryTask: (String) -> Unit,
    onCancelTask: (String) -> Unit,
    onUpdateAllPlugins: (List<String>) -> Unit,
    onSelectServer: (PluginId?) -> Unit,
    onDismissState: () -> Unit,
    topContentPadding: Dp,
) {
    val activeTask = taskState.activeTask() ?: state.activeTask
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = topContentPadding + 12.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        activeTask?.let { task ->
            item {
                PluginScreenCard {
                    Text(pluginTaskTitle(task), color = UnraidTheme.colors.textPrimary, fontWeight = FontWeight.SemiBold)
                    Text(pluginTaskStatusLabel(task.status), color = UnraidTheme.colors.textSecondary, fontSize = 13.sp)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        TextButton(onClick = { onOpenPluginService(task.taskId) }) {
                            Text(stringResource(Res.string.plugin_view_log))
                        }
                        if (task.status.isTerminal()) {
                            if (task.status != PluginTaskStatus.SUCCEEDED) {
                                TextButton(onClick = { onRetryTask(task.taskId) }) { Text(stringResource(Res.string.plugin_retry)) }
                            }
                            TextButton(onClick = { onStopTask(task.taskId) }) { Text(stringResource(Res.string.plugin_dismiss)) }
                        } else {
                            TextButton(onClick = { onCancelTask(task.taskId) }) { Text(stringResource(Res.string.plugin_cancel)) }
                        }
                    }
                }
            }
        }
        if (state.webGuiAvailability != PluginWebGuiAvailability.READY &&
            state.webGuiAvailability != PluginWebGuiAvailability.LOADING
        ) {
            item {
                PluginScreenCard {
                    Text(stringResource(Res.string.plugin_webgui_required_title), color = UnraidTheme.colors.textPrimary, fontWeight = FontWeight.SemiBold)
                    Text(stringResource(Res.string.plugin_webgui_required_body), color = UnraidTheme.colors.textSecondary, fontSize = 13.sp)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        TextButton(onClick = onOpenWebGui) { Text(stringResource(Res.string.plugin_check_update_action)) }
                        TextButton(onClick = onStartWebGuiAuthorization) { Text(stringResource(Res.string.plugin_webgui_connect_action)) }
                    }
                }
            }
        }
        val error = state.blockingError ?: state.inlineError ?: state.webGuiError
        if (error != null) {
            item {
                PluginErrorCard(
                    title = stringResource(Res.string.plugin_load_failed_title),
                    error = error,
                    onDismiss = onDismissState,
                )
            }
        }
        when {
            state.initialLoading -> item(content = ComposableSingletons.overviewSkeletonItem)
            state.plugins.isEmpty() && state.blockingError == null -> item {
                PluginScreenCard {
                    Text(stringResource(Res.string.plugin_empty_title), color = UnraidTheme.colors.textPrimary, fontWeight = FontWeight.SemiBold)
                    Text(stringResource(Res.string.plugin_empty_body), color = UnraidTheme.colors.textSecondary, fontSize = 13.sp)
                    TextButton(onClick = onOpenInstall) { Text(stringResource(Res.string.plugin_install_from_url)) }
                }
            }
            else -> {
                item {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = stringResource(Res.string.plugin_installed_section),
                            modifier = Modifier.weight(1f),
                            color = UnraidTheme.colors.textSecondary,
                            fontSize = 13.sp,
                        )
                        val updateable = state.updateablePlugins
                        if (updateable.isNotEmpty()) {
                            TextButton(
                                enabled = activeTask == null,
                                onClick = { onUpdateAllPlugins(updateable.map { it.id.value }) },
                            ) {
                                Text(stringResource(Res.string.plugin_update_all_action))
                            }
                        }
                    }
                }
                items(state.plugins, key = { it.id.value }) { plugin ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(UnraidTheme.colors.card, AppCardShape)
                            .clickable {
                                onSelectServer(plugin.id)
                                onOpenPlugin(plugin.id.value)
                            }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        Text(plugin.displayName, color = UnraidTheme.colors.textPrimary, fontWeight = FontWeight.SemiBold)
                        Text(
                            text = listOfNotNull(plugin.installedVersion, pluginUpdateStateLabel(state.updateStateFor(plugin.id)))
                                .joinToString(" · "),
                            color = UnraidTheme.colors.textSecondary,
                            fontSize = 12.sp,
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun PluginScreenCard(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(UnraidTheme.colors.card, AppCardShape)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = content,
    )
}

@Composable
internal fun PluginErrorCard(
    title: String,
    error: AppError,
    onDismiss: (() -> Unit)? = null,
    onRetry: (() -> Unit)? = null,
) {
    PluginScreenCard {
        Text(title, color = UnraidTheme.colors.statusCritical, fontWeight = FontWeight.SemiBold)
        Text(resolveAuthErrorMessage(error), color = UnraidTheme.colors.textSecondary, fontSize = 13.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            onRetry?.let { TextButton(onClick = it) { Text(stringResource(Res.string.plugin_retry)) } }
            onDismiss?.let { TextButton(onClick = it) { Text(stringResource(Res.string.plugin_dismiss)) } }
        }
    }
}

@Composable
internal fun pluginUpdateStateLabel(state: PluginUpdateState): String = stringResource(
    when (state) {
        PluginUpdateState.NOT_CHECKED -> Res.string.plugin_update_not_checked
        PluginUpdateState.CHECKING -> Res.string.plugin_update_checking
        PluginUpdateState.UPDATE_AVAILABLE -> Res.string.plugin_update_available
        PluginUpdateState.LATEST -> Res.string.plugin_update_latest
        PluginUpdateState.FAILED -> Res.string.plugin_update_failed
        PluginUpdateState.INCOMPATIBLE -> Res.string.plugin_update_incompatible
        else -> Res.string.plugin_update_unavailable
    },
)

@Composable
internal fun pluginTaskStatusLabel(status: PluginTaskStatus): String = stringResource(
    when (status) {
        PluginTaskStatus.QUEUED -> Res.string.plugin_task_status_queued
        PluginTaskStatus.RUNNING -> Res.string.plugin_task_status_running
        PluginTaskStatus.SUCCEEDED -> Res.string.plugin_task_status_succeeded
        PluginTaskStatus.FAILED -> Res.string.plugin_task_status_failed
        PluginTaskStatus.STATUS_UNKNOWN -> Res.string.plugin_task_status_unknown
    },
)

@Composable
internal fun pluginTaskTitle(task: PluginTask): String = stringResource(
    when (task.kind) {
        PluginTaskKind.INSTALL -> Res.string.plugin_operation_install_title
        PluginTaskKind.UPDATE -> Res.string.plugin_operation_update_title
        PluginTaskKind.UPDATE_ALL -> Res.string.plugin_operation_update_all_title
        PluginTaskKind.REMOVE -> Res.string.plugin_operation_remove_title
    },
)
