package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.tailscale.TailscaleSettings
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.tailscale_accept_routes
import melnoto.composeapp.generated.resources.tailscale_allow_lan
import melnoto.composeapp.generated.resources.tailscale_disconnect_guard
import melnoto.composeapp.generated.resources.tailscale_hostname
import melnoto.composeapp.generated.resources.tailscale_lan_forward
import melnoto.composeapp.generated.resources.tailscale_lan_interface
import melnoto.composeapp.generated.resources.tailscale_maintenance
import melnoto.composeapp.generated.resources.tailscale_maintenance_detail
import melnoto.composeapp.generated.resources.tailscale_peer_dns
import melnoto.composeapp.generated.resources.tailscale_save
import melnoto.composeapp.generated.resources.tailscale_security_section
import melnoto.composeapp.generated.resources.tailscale_service_section
import melnoto.composeapp.generated.resources.tailscale_system_section
import melnoto.composeapp.generated.resources.tailscale_use_webui
import melnoto.composeapp.generated.resources.tailscale_vpn_interface
import melnoto.composeapp.generated.resources.tailscale_wireguard_port
import melnoto.composeapp.generated.resources.tailscale_wireguard_port_range

@Composable
internal fun TailscaleSettingsPage(
    draft: TailscaleSettings,
    state: TailscaleUiState,
    controller: TailscaleController,
    onMaintenance: () -> Unit,
) {
    // This one flag gates every row, the sheet's text field and its save button. Nothing can
    // change while disconnect actions are disallowed or an action is still running.
    val editable = state.disconnectActionsAllowed && !state.actionInProgress
    // The key of the row being edited, or null when no sheet is shown. fieldValue holds that
    // sheet's working text, apart from the draft.
    var editField by remember { mutableStateOf<StringResource?>(null) }
    var fieldValue by remember { mutableStateOf("") }
    Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
        // Explains why the rows below are disabled when disconnect actions are not allowed.
        if (!state.disconnectActionsAllowed) {
            Text(stringResource(Res.string.tailscale_disconnect_guard), color = UnraidTheme.colors.textSecondary, fontSize = 13.sp, lineHeight = 19.sp)
        }
        TailscaleSection(Res.string.tailscale_system_section) {
            TailscaleSettingsRow(Res.string.tailscale_hostname, draft.hostname, editable, {}, {}, false)
            TailscaleSettingsRow(Res.string.tailscale_vpn_interface, draft.tailscaleInterface, editable, {}, {}, false)
            TailscaleSettingsRow(Res.string.tailscale_lan_interface, draft.lanInterface, editable, {}, {}, true)
        }
        TailscaleSection(Res.string.tailscale_security_section) {
            TailscaleSettingsRow(Res.string.tailscale_use_webui, if (draft.httpsWebUi) "HTTPS" else "HTTP", editable, { controller.setSettings { copy(httpsWebUi = it) } }, {}, false)
            TailscaleSettingsRow(Res.string.tailscale_lan_forward, if (draft.lanForward) "Enabled" else "Disabled", editable, { controller.setSettings { copy(lanForward = it) } }, {}, true)
        }
        TailscaleSection(Res.string.tailscale_service_section) {
            // fieldValue is seeded from the draft before editField is set, so the sheet opens
            // showing the current value and not text left from an earlier edit.
            TailscaleSettingsRow(Res.string.tailscale_wireguard_port, draft.wireGuardPort, editable, {}, { fieldValue = draft.wireGuardPort; editField = Res.string.tailscale_wireguard_port }, false)
            TailscaleSettingsRow(Res.string.tailscale_peer_dns, if (draft.acceptPeerDns) "Accepted" else "Ignored", editable, { controller.setSettings { copy(acceptPeerDns = it) } }, { fieldValue = draft.acceptPeerDns.toString(); editField = Res.string.tailscale_peer_dns }, false)
            TailscaleSettingsRow(Res.string.tailscale_accept_routes, if (draft.acceptRoutes) "On" else "Off", editable, { controller.setSettings { copy(acceptRoutes = it) } }, { fieldValue = draft.acceptRoutes.toString(); editField = Res.string.tailscale_accept_routes }, false)
            TailscaleSettingsRow(Res.string.tailscale_allow_lan, if (draft.allowLanAccess) "Allowed" else "Denied", editable, { controller.setSettings { copy(allowLanAccess = it) } }, { fieldValue = draft.allowLanAccess.toString(); editField = Res.string.tailscale_allow_lan }, true)
        }
        TailscaleSection(Res.string.tailscale_maintenance) {
            TailscaleNavigationRow(Res.string.tailscale_maintenance_detail, onClick = onMaintenance)
        }
    }

    // Edit sheet for the selected field; a port value must be blank or within 0..65535.
    val field = editField
    if (field != null) {
        // The sheet's mode is chosen by comparing the selected resource key, so editField must
        // hold exactly the resource passed when the row was opened.
        val wireGuardPort = field == Res.string.tailscale_wireguard_port
        val portValue = fieldValue.toIntOrNull()
        // Fields other than the WireGuard port always count as valid. For the port, a blank value
        // is accepted, and digits must parse to an Int within range.
        val validPort = !wireGuardPort || fieldValue.isBlank() || (portValue != null && portValue in 0..65535)
        TailscaleSheet(
            title = stringResource(field),
            onDismiss = { editField = null },
            actions = {
                AppPrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = editable && validPort,
                    onClick = {
                        if (wireGuardPort) controller.setSettings { copy(wireGuardPort = fieldValue.trim()) }
                        editField = null
                    },
                ) {
                    Text(stringResource(Res.string.tailscale_save))
                }
            },
        ) {
            OutlinedTextField(
                value = fieldValue,
                onValueChange = { fieldValue = if (wireGuardPort) it.filter(Char::isDigit).take(5) else it },
                modifier = Modifier.fillMaxWidth(),
                enabled = editable,
                label = { Text(stringResource(field)) },
                isError = !validPort,
                supportingText = if (wireGuardPort) {{ Text(stringResource(Res.string.tailscale_wireguard_port_range), color = UnraidTheme.colors.textSecondary) }} else null,
                singleLine = true,
            )
        }
    }
}
