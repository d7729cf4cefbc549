package cn.garlerix.mafeiuk.composeapp.ui.plugins

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppConfirmationDialog
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginPageDestination
import com.talmeza.shared.domain.plugins.PluginPageDestinationResolver
import com.talmeza.shared.domain.plugins.PluginUpdateState
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.plugin_available_version
import melnoto.composeapp.generated.resources.plugin_cancel
import melnoto.composeapp.generated.resources.plugin_check_update_action
import melnoto.composeapp.generated.resources.plugin_current_version
import melnoto.composeapp.generated.resources.plugin_detail_missing_body
import melnoto.composeapp.generated.resources.plugin_detail_missing_title
import melnoto.composeapp.generated.resources.plugin_details_failed
import melnoto.composeapp.generated.resources.plugin_minimum_unraid
import melnoto.composeapp.generated.resources.plugin_release_notes_title
import melnoto.composeapp.generated.resources.plugin_remove_action
import melnoto.composeapp.generated.resources.plugin_remove_confirm_action
import melnoto.composeapp.generated.resources.plugin_remove_confirm_body
import melnoto.composeapp.generated.resources.plugin_remove_confirm_title
import melnoto.composeapp.generated.resources.plugin_settings
import melnoto.composeapp.generated.resources.plugin_support_page
import melnoto.composeapp.generated.resources.plugin_task_start_failed
import melnoto.composeapp.generated.resources.plugin_version_unknown
import melnoto.composeapp.generated.resources.plugin_webgui_connect_action
import melnoto.composeapp.generated.resources.plugin_webgui_required_body
import org.jetbrains.compose.resources.stringResource

/**
 * One installed plugin: its versions, update state and release notes, the page it opens, and the
 * primary action the current web GUI access allows.
 */
@Composable
internal fun PluginDetailScreen(
    state: PluginManagementUiState,
    lastStartError: AppError?,
    pluginId: PluginId?,
    onRefresh: () -> Unit,
    onRequestAndroidSession: () -> Unit,
    onConnect: () -> Unit,
    onStop: () -> Unit,
    onOpenRoute: (String) -> Unit,
    onOpenLink: (String) -> Unit,
    onOpenExternalUrl: (String) -> Unit,
    onOpenUrl: (String) -> Unit,
    onBack: () -> Unit,
    onOpenDestination: (PluginPageDestination) -> Unit,
    onCancel: () -> Unit,
    sheetTopReservedDp: Dp,
    onUpdate: (PluginId) -> Unit = {},
    onRemove: (PluginId) -> Unit = {},
    onOpenSettings: (PluginId) -> Unit = {},
) {
    var confirmRemove by remember { mutableStateOf(false) }
    val plugin = pluginId?.let { id -> state.plugins.firstOrNull { it.id == id } }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = sheetTopReservedDp + 12.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (plugin == null) {
            if (state.initialLoading) {
                item(content = ComposableSingletons.detailSkeletonItem)
            } else {
                item {
                    PluginScreenCard {
                        Text(stringResource(Res.string.plugin_detail_missing_title), color = UnraidTheme.colors.textPrimary, fontWeight = FontWeight.SemiBold)
                        Text(stringResource(Res.string.plugin_detail_missing_body), color = UnraidTheme.colors.textSecondary, fontSize = 13.sp)
                        TextButton(onClick = onBack) { Text(stringResource(Res.string.plugin_cancel)) }
                    }
                }
            }
            return@LazyColumn
        }
        val updateState = state.updateStateFor(plugin.id)
        val details = state.selectedPluginDetails.takeIf { state.selectedPluginId == plugin.id }
        item {
            PluginScreenCard {
                Text(plugin.displayName, color = UnraidTheme.colors.textPrimary, fontWeight = FontWeight.SemiBold, fontSize = 17.sp)
                plugin.author?.let { Text(it, color = UnraidTheme.colors.textSecondary, fontSize = 13.sp) }
                plugin.description?.let { Text(it, color = UnraidTheme.colors.textSecondary, fontSize = 13.sp) }
                PluginDetailValueRow(
                    stringResource(Res.string.plugin_current_version),
                    plugin.installedVersion ?: stringResource(Res.string.plugin_version_unknown),
                )
                PluginDetailValueRow(stringResource(Res.string.plugin_check_update_action), pluginUpdateStateLabel(updateState))
                (details?.availableVersion ?: state.updateChecks[plugin.id]?.availableVersion)?.let {
                    PluginDetailValueRow(stringResource(Res.string.plugin_available_version), it)
                }
                details?.minimumUnraidVersion?.let {
                    PluginDetailValueRow(stringResource(Res.string.plugin_minimum_unraid), it)
                }
            }
        }
        item {
            PluginScreenCard {
                val primaryAction = pluginDetailPrimaryAction(state, plugin.id)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    when (primaryAction) {
                        PluginDetailPrimaryAction.REQUEST_WEB_GUI_ACCESS -> {
                            Text(stringResource(Res.string.plugin_webgui_required_body), color = UnraidTheme.colors.textSecondary, fontSize = 13.sp)
                            TextButton(onClick = onRequestAndroidSession) { Text(stringResource(Res.string.plugin_webgui_connect_action)) }
                        }
                        PluginDetailPrimaryAction.REAUTHORIZE_API ->
                            TextButton(onClick = onConnect) { Text(stringResource(Res.string.plugin_webgui_connect_action)) }
                        PluginDetailPrimaryAction.RETRY_WEB_GUI, PluginDetailPrimaryAction.CHECK_UPDATE ->
                            TextButton(onClick = onRefresh) { Text(stringResource(Res.string.plugin_check_update_action)) }
                        PluginDetailPrimaryAction.UPDATE ->
                            TextButton(onClick = { onUpdate(plugin.id) }, content = ComposableSingletons.updateLabel)
                        PluginDetailPrimaryAction.CONFIRM_UPDATE ->
                            Text(pluginUpdateStateLabel(updateState), color = UnraidTheme.colors.statusInfo, fontSize = 13.sp)
                    }
                    if (state.activeTask != null) {
                        TextButton(onClick = onStop) { Text(stringResource(Res.string.plugin_cancel)) }
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(onClick = { onOpenSettings(plugin.id) }) { Text(stringResource(Res.string.plugin_settings)) }
                    TextButton(onClick = { confirmRemove = true }) { Text(stringResource(Res.string.plugin_remove_action)) }
                }
                if (confirmRemove) {
                    AppConfirmationDialog(
                        title = stringResource(Res.string.plugin_remove_confirm_title),
                        message = stringResource(Res.string.plugin_remove_confirm_body),
                        confirmLabel = stringResource(Res.string.plugin_remove_confirm_action),
                        dismissLabel = stringResource(Res.string.plugin_cancel),
                        confirmEnabled = true,
                        confirmColor = UnraidTheme.colors.statusCritical,
                        onConfirm = { confirmRemove = false; onRemove(plugin.id) },
                        onDismiss = { confirmRemove = false },
                    )
                }
                lastStartError?.let {
                    PluginErrorCard(title = stringResource(Res.string.plugin_task_start_failed), error = it, onDismiss = onCancel)
                }
            }
        }
        if (state.selectedPluginDetailsLoading && state.selectedPluginId == plugin.id) {
            item(content = ComposableSingletons.detailSkeletonItem)
        }
        state.selectedPluginDetailsError?.takeIf { state.selectedPluginId == plugin.id }?.let { error ->
            item { PluginErrorCard(title = stringResource(Res.string.plugin_details_failed), error = error, onRetry = onRefresh) }
        }
        details?.changes?.takeIf { it.isNotBlank() }?.let { changes ->
            item {
                PluginScreenCard {
                    Text(stringResource(Res.string.plugin_release_notes_title), color = UnraidTheme.colors.textPrimary, fontWeight = FontWeight.SemiBold)
                    Text(changes, color = UnraidTheme.colors.textSecondary, fontSize = 13.sp)
                }
            }
        }
        val destination = PluginPageDestinationResolver.resolve(plugin.id, plugin.launchPath)
        if (destination != PluginPageDestination.Unavailable || plugin.supportUrl != null) {
            item {
                val destinationLabel = destination.actionLabel()
                PluginScreenCard {
                    destinationLabel?.let { label ->
                        TextButton(onClick = { onOpenDestination(destination) }) { Text(label) }
                    }
                    plugin.supportUrl?.let { url ->
                        TextButton(onClick = { onOpenUrl(url) }) { Text(stringResource(Res.string.plugin_support_page)) }
                    }
                }
            }
        }
    }
}

@Composable
private fun PluginDetailValueRow(label: String, value: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(label, modifier = Modifier.weight(1f), color = UnraidTheme.colors.textSecondary, fontSize = 13.sp)
        Text(value, color = UnraidTheme.colors.textPrimary, fontSize = 13.sp)
    }
}

/**
 * Picks the single main action from the web GUI availability and the plugin's update state.
 */
internal fun pluginDetailPrimaryAction(state: PluginManagementUiState, pluginId: PluginId): PluginDetailPrimaryAction =
    when (state.webGuiAvailability) {
        PluginWebGuiAvailability.API_AUTHORIZATION_REQUIRED -> PluginDetailPrimaryAction.REAUTHORIZE_API
        PluginWebGuiAvailability.CREDENTIAL_REQUIRED,
        PluginWebGuiAvailability.ENTITLEMENT_REQUIRED -> PluginDetailPrimaryAction.REQUEST_WEB_GUI_ACCESS
        PluginWebGuiAvailability.UNAVAILABLE -> PluginDetailPrimaryAction.RETRY_WEB_GUI
        PluginWebGuiAvailability.LOADING,
        PluginWebGuiAvailability.READY -> when (state.updateStateFor(pluginId)) {
            PluginUpdateState.UPDATE_AVAILABLE ->
                if (state.selectedPluginDetails?.alert.isNullOrBlank()) {
                    PluginDetailPrimaryAction.UPDATE
                } else {
                    PluginDetailPrimaryAction.CONFIRM_UPDATE
                }
            else -> PluginDetailPrimaryAction.CHECK_UPDATE
        }
    }
