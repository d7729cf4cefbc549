package cn.garlerix.mafeiuk.composeapp.ui.plugins

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginUpdateState
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.plugin_cancel
import melnoto.composeapp.generated.resources.plugin_check_update_action
import melnoto.composeapp.generated.resources.plugin_dismiss
import melnoto.composeapp.generated.resources.plugin_refresh_action
import melnoto.composeapp.generated.resources.plugin_release_notes_title
import melnoto.composeapp.generated.resources.plugin_support_page
import melnoto.composeapp.generated.resources.plugin_task_start_failed
import melnoto.composeapp.generated.resources.plugin_update_plugin_now
import melnoto.composeapp.generated.resources.plugin_update_section
import melnoto.composeapp.generated.resources.plugin_webgui_connect_action
import melnoto.composeapp.generated.resources.plugin_webgui_required_body
import org.jetbrains.compose.resources.stringResource

/**
 * Update row of a plugin that has its own native page (Tailscale): the plugin's update state with
 * check/update actions above the page's own content.
 */
@Composable
internal fun PluginUpdateSection(
    uiState: PluginManagementUiState,
    pluginId: PluginId?,
    lastStartError: AppError?,
    onRefresh: () -> Unit,
    onOpenWebGui: () -> Unit,
    onAuthorizeWebGui: () -> Unit,
    onCancelAuthorization: () -> Unit,
    onCheckUpdates: () -> Unit,
    onStartUpdate: () -> Unit,
    onDismissTask: (String?) -> Unit,
    onOpenExternal: (String) -> Unit,
    onRefreshContent: () -> Unit,
    contentRefreshing: Boolean,
    content: @Composable () -> Unit,
) {
    val plugin = pluginId?.let { id -> uiState.plugins.firstOrNull { it.id == id } }
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (plugin != null) {
            val updateState = uiState.updateStateFor(plugin.id)
            val task = uiState.activeTask?.takeIf { active -> plugin.id.value in active.targets }
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                PluginScreenCard {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(stringResource(Res.string.plugin_update_section), color = UnraidTheme.colors.textPrimary, fontWeight = FontWeight.SemiBold)
                            Text(
                                text = listOfNotNull(plugin.installedVersion, pluginUpdateStateLabel(updateState)).joinToString(" · "),
                                color = UnraidTheme.colors.textSecondary,
                                fontSize = 12.sp,
                            )
                        }
                        if (contentRefreshing || updateState == PluginUpdateState.CHECKING) {
                            CircularProgressIndicator(strokeWidth = 2.dp)
                        }
                    }
                    when {
                        task != null -> Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text(pluginTaskStatusLabel(task.status), color = UnraidTheme.colors.textSecondary, fontSize = 13.sp)
                            if (task.status.isTerminal()) {
                                TextButton(onClick = { onDismissTask(task.taskId) }) { Text(stringResource(Res.string.plugin_dismiss)) }
                            }
                        }
                        uiState.webGuiAvailability == PluginWebGuiAvailability.API_AUTHORIZATION_REQUIRED -> {
                            Text(stringResource(Res.string.plugin_webgui_required_body), color = UnraidTheme.colors.textSecondary, fontSize = 13.sp)
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                TextButton(onClick = onAuthorizeWebGui) { Text(stringResource(Res.string.plugin_webgui_connect_action)) }
                                TextButton(onClick = onCancelAuthorization) { Text(stringResource(Res.string.plugin_cancel)) }
                            }
                        }
                        uiState.webGuiAvailability != PluginWebGuiAvailability.READY -> {
                            Text(stringResource(Res.string.plugin_webgui_required_body), color = UnraidTheme.colors.textSecondary, fontSize = 13.sp)
                            TextButton(onClick = onOpenWebGui) { Text(stringResource(Res.string.plugin_webgui_connect_action)) }
                        }
                        else -> Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            if (updateState == PluginUpdateState.UPDATE_AVAILABLE) {
                                TextButton(
                                    enabled = uiState.updateActionEnabledFor(plugin.id),
                                    onClick = onStartUpdate,
                                ) { Text(stringResource(Res.string.plugin_update_plugin_now)) }
                            } else {
                                TextButton(
                                    enabled = updateState != PluginUpdateState.CHECKING,
                                    onClick = onCheckUpdates,
                                ) { Text(stringResource(Res.string.plugin_check_update_action)) }
                            }
                            TextButton(onClick = {
                                onRefresh()
                                onRefreshContent()
                            }) { Text(stringResource(Res.string.plugin_refresh_action)) }
                        }
                    }
                    lastStartError?.let { error ->
                        PluginErrorCard(title = stringResource(Res.string.plugin_task_start_failed), error = error, onDismiss = { onDismissTask(task?.taskId) })
                    }
                    plugin.supportUrl?.let { url ->
                        TextButton(onClick = { onOpenExternal(url) }) { Text(stringResource(Res.string.plugin_support_page)) }
                    }
                }
            }
        }
        content()
    }
}
