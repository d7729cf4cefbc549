package cn.garlerix.mafeiuk.composeapp.ui.server

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCard
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.common.appOutlinedTextFieldColors
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SaveServerResult
import com.talmeza.shared.domain.server.ConnectionMode
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.network.tls.TlsPolicy
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.server_cancel_edit_button
import melnoto.composeapp.generated.resources.server_connection_mode_label
import melnoto.composeapp.generated.resources.server_edit_body
import melnoto.composeapp.generated.resources.server_edit_title
import melnoto.composeapp.generated.resources.server_form_body
import melnoto.composeapp.generated.resources.server_form_title
import melnoto.composeapp.generated.resources.server_list_count
import melnoto.composeapp.generated.resources.server_list_title
import melnoto.composeapp.generated.resources.server_local_url_label
import melnoto.composeapp.generated.resources.server_local_url_placeholder
import melnoto.composeapp.generated.resources.server_name_label
import melnoto.composeapp.generated.resources.server_name_placeholder
import melnoto.composeapp.generated.resources.server_remote_url_label
import melnoto.composeapp.generated.resources.server_remote_url_placeholder
import melnoto.composeapp.generated.resources.server_save_button
import melnoto.composeapp.generated.resources.server_tls_policy_label

/**
 * The add/edit form of the plain server list. Fields start from the server being edited, or empty
 * for a new one; saving hands the trimmed values to onSave.
 */
@Composable
internal fun AddServerCard(
    editingServer: ServerProfile?,
    saveResult: SaveServerResult,
    busy: Boolean,
    onSave: (String, String, String, ConnectionMode, TlsPolicy) -> Unit,
    onFormChanged: () -> Unit,
    onSaveResultConsumed: () -> Unit,
    onCancelEditing: () -> Unit,
) {
    val colors = UnraidTheme.colors
    var name by rememberSaveable(editingServer?.id) { mutableStateOf(editingServer?.name.orEmpty()) }
    var localBaseUrl by rememberSaveable(editingServer?.id) { mutableStateOf(editingServer?.localBaseUrl.orEmpty()) }
    var remoteBaseUrl by rememberSaveable(editingServer?.id) { mutableStateOf(editingServer?.remoteBaseUrl.orEmpty()) }
    var connectionModeKey by rememberSaveable(editingServer?.id) {
        mutableStateOf(connectionModeToSaveableKey(editingServer?.preferredConnectionMode ?: ConnectionMode.LOCAL))
    }
    var tlsPolicyKey by rememberSaveable(editingServer?.id) {
        mutableStateOf(tlsPolicyToSaveableKey(editingServer?.tlsPolicy ?: TlsPolicy.Strict))
    }
    val connectionMode = connectionModeFromSaveableKey(connectionModeKey)
    val tlsPolicy = tlsPolicyFromSaveableKey(tlsPolicyKey)
    // Every edit reports the change and drops a stale save result.
    val changed: () -> Unit = {
        onFormChanged()
        if (saveResult != SaveServerResult.Idle) onSaveResultConsumed()
    }
    val localError = validateServerFormInput(name, localBaseUrl, remoteBaseUrl, connectionMode)

    AppCard {
        Text(
            text = stringResource(if (editingServer != null) Res.string.server_edit_title else Res.string.server_form_title),
            style = MaterialTheme.typography.titleMedium,
            color = colors.textPrimary,
        )
        Text(
            text = stringResource(if (editingServer != null) Res.string.server_edit_body else Res.string.server_form_body),
            style = MaterialTheme.typography.bodySmall,
            color = colors.textSecondary,
        )
        OutlinedTextField(
            value = name,
            onValueChange = { name = it; changed() },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
            singleLine = true,
            label = { Text(stringResource(Res.string.server_name_label)) },
            placeholder = { Text(stringResource(Res.string.server_name_placeholder)) },
            colors = appOutlinedTextFieldColors(),
        )
        OutlinedTextField(
            value = localBaseUrl,
            onValueChange = { localBaseUrl = it; changed() },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
            singleLine = true,
            label = { Text(stringResource(Res.string.server_local_url_label)) },
            placeholder = { Text(stringResource(Res.string.server_local_url_placeholder)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
            colors = appOutlinedTextFieldColors(),
        )
        OutlinedTextField(
            value = remoteBaseUrl,
            onValueChange = { remoteBaseUrl = it; changed() },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
            singleLine = true,
            label = { Text(stringResource(Res.string.server_remote_url_label)) },
            placeholder = { Text(stringResource(Res.string.server_remote_url_placeholder)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
            colors = appOutlinedTextFieldColors(),
        )
        Text(
            text = stringResource(Res.string.server_connection_mode_label),
            style = MaterialTheme.typography.labelLarge,
            color = colors.textSecondary,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ConnectionMode.entries.forEach { mode ->
                FilterChip(
                    selected = mode == connectionMode,
                    onClick = { connectionModeKey = connectionModeToSaveableKey(mode); changed() },
                    label = { Text(resolveConnectionModeSegmentLabel(mode)) },
                    enabled = !busy,
                )
            }
        }
        Text(
            text = stringResource(Res.string.server_tls_policy_label),
            style = MaterialTheme.typography.labelLarge,
            color = colors.textSecondary,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A pinned policy of the edited server is listed too, so it stays visible though it
            // cannot be picked again once left.
            val policies = resolveEditableTlsPolicies().let { editable ->
                if (tlsPolicy is TlsPolicy.PinnedCert) editable + tlsPolicy else editable
            }
            policies.forEach { policy ->
                FilterChip(
                    selected = tlsPolicyToSaveableKey(policy) == tlsPolicyToSaveableKey(tlsPolicy),
                    onClick = { tlsPolicyKey = tlsPolicyToSaveableKey(policy); changed() },
                    label = { Text(resolveTlsPolicySegmentLabel(policy)) },
                    enabled = !busy,
                )
            }
        }
        // A server-side validation error wins over the local check, which shows only once the
        // address has been typed.
        ValidationMessage(
            (saveResult as? SaveServerResult.ValidationError)?.error
                ?: localError.takeIf { localBaseUrl.isNotBlank() },
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            AppPrimaryButton(
                onClick = {
                    onSave(name.trim(), localBaseUrl.trim(), remoteBaseUrl.trim(), connectionMode, tlsPolicy)
                },
                enabled = !busy && localError == null,
            ) { Text(stringResource(Res.string.server_save_button)) }
            if (editingServer != null) {
                AppTextButton(onClick = onCancelEditing, enabled = !busy) {
                    Text(stringResource(Res.string.server_cancel_edit_button))
                }
            }
        }
    }
}

/** Title of the saved server list with its count. */
@Composable
internal fun ServerSectionHeader(count: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = stringResource(Res.string.server_list_title),
            style = MaterialTheme.typography.titleSmall,
            color = UnraidTheme.colors.textPrimary,
        )
        Text(
            text = stringResource(Res.string.server_list_count, count),
            style = MaterialTheme.typography.bodySmall,
            color = UnraidTheme.colors.textSecondary,
        )
    }
}
