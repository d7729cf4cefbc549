package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCard
import cn.garlerix.mafeiuk.composeapp.ui.common.AppConfirmationDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import cn.garlerix.mafeiuk.composeapp.ui.server.resolveConnectionModeLabel
import cn.garlerix.mafeiuk.composeapp.ui.server.resolveTlsPolicyLabel
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ServerListUiState
import com.talmeza.shared.domain.server.ServerProfile
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.server_active_badge
import melnoto.composeapp.generated.resources.server_delete_button
import melnoto.composeapp.generated.resources.server_delete_cancel_button
import melnoto.composeapp.generated.resources.server_delete_confirm_active_message
import melnoto.composeapp.generated.resources.server_delete_confirm_button
import melnoto.composeapp.generated.resources.server_delete_confirm_message
import melnoto.composeapp.generated.resources.server_delete_confirm_title
import melnoto.composeapp.generated.resources.server_edit_button
import melnoto.composeapp.generated.resources.server_empty_body
import melnoto.composeapp.generated.resources.server_empty_title
import melnoto.composeapp.generated.resources.server_select_action

/** One saved server of the plain server list: its name, address, settings and actions. */
@Composable
internal fun ServersScreenItemContent(
    serverProfile: ServerProfile,
    serverUiState: ServerListUiState,
    authorizationBusy: Boolean,
    onSelectServer: (String) -> Unit,
    onEditServer: (String) -> Unit,
    onDeleteServer: (String) -> Unit,
    onRequestActionConfirmation: ((AppActionConfirmationRequest) -> Unit)?,
) {
    val colors = UnraidTheme.colors
    val isActive = serverProfile.id == serverUiState.activeServerId
    var showDeleteConfirmation by remember(serverProfile.id) { mutableStateOf(false) }
    AppCard {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = serverProfile.name.ifBlank { serverProfile.localBaseUrl },
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
                color = colors.textPrimary,
            )
            if (isActive) {
                Text(
                    text = stringResource(Res.string.server_active_badge),
                    style = MaterialTheme.typography.labelMedium,
                    color = colors.brandPrimary,
                )
            }
        }
        SensitiveAddressLine(
            address = serverProfile.localBaseUrl,
            textStyle = MaterialTheme.typography.bodyMedium,
        )
        SensitiveAddressLine(
            address = serverProfile.remoteBaseUrl,
            textStyle = MaterialTheme.typography.bodyMedium,
        )
        Text(
            text = resolveConnectionModeLabel(serverProfile.preferredConnectionMode) + " \u00b7 " +
                resolveTlsPolicyLabel(serverProfile.tlsPolicy),
            style = MaterialTheme.typography.bodySmall,
            color = colors.textSecondary,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (!isActive) {
                AppPrimaryButton(
                    onClick = { onSelectServer(serverProfile.id) },
                    enabled = !authorizationBusy,
                ) { Text(stringResource(Res.string.server_select_action)) }
            }
            AppTextButton(
                onClick = { onEditServer(serverProfile.id) },
                enabled = !authorizationBusy,
            ) { Text(stringResource(Res.string.server_edit_button)) }
            AppTextButton(
                onClick = {
                    if (onRequestActionConfirmation != null) {
                        onRequestActionConfirmation(
                            AppActionConfirmationRequest.ServerDelete(
                                serverId = serverProfile.id,
                                serverName = serverProfile.name,
                                isActive = isActive,
                            ),
                        )
                    } else {
                        showDeleteConfirmation = true
                    }
                },
                enabled = !authorizationBusy,
            ) { Text(stringResource(Res.string.server_delete_button), color = colors.statusCritical) }
        }
    }

    if (showDeleteConfirmation) {
        val message = stringResource(Res.string.server_delete_confirm_message, serverProfile.name)
        AppConfirmationDialog(
            title = stringResource(Res.string.server_delete_confirm_title),
            message = if (isActive) {
                message + "\n\n" + stringResource(Res.string.server_delete_confirm_active_message)
            } else {
                message
            },
            confirmLabel = stringResource(Res.string.server_delete_confirm_button),
            dismissLabel = stringResource(Res.string.server_delete_cancel_button),
            confirmEnabled = !authorizationBusy,
            confirmColor = colors.statusCritical,
            onConfirm = {
                showDeleteConfirmation = false
                onDeleteServer(serverProfile.id)
            },
            onDismiss = { showDeleteConfirmation = false },
        )
    }
}

/** Shown in place of the server list when nothing is saved. */
@Composable
internal fun ServersScreenEmptyItem() {
    AppCard {
        Text(
            text = stringResource(Res.string.server_empty_title),
            style = MaterialTheme.typography.titleMedium,
            color = UnraidTheme.colors.textPrimary,
        )
        Text(
            text = stringResource(Res.string.server_empty_body),
            style = MaterialTheme.typography.bodyMedium,
            color = UnraidTheme.colors.textSecondary,
        )
    }
}
