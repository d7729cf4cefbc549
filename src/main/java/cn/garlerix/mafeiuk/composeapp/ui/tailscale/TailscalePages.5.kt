package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.talmeza.shared.domain.tailscale.TailscaleSettings
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.tailscale_accept_dns
import melnoto.composeapp.generated.resources.tailscale_accept_routes
import melnoto.composeapp.generated.resources.tailscale_allow_funnel
import melnoto.composeapp.generated.resources.tailscale_automatic
import melnoto.composeapp.generated.resources.tailscale_enable
import melnoto.composeapp.generated.resources.tailscale_hosts
import melnoto.composeapp.generated.resources.tailscale_include_interface
import melnoto.composeapp.generated.resources.tailscale_ip_forward
import melnoto.composeapp.generated.resources.tailscale_no_logs_no_support
import melnoto.composeapp.generated.resources.tailscale_not_set
import melnoto.composeapp.generated.resources.tailscale_taildrop
import melnoto.composeapp.generated.resources.tailscale_tpm
import melnoto.composeapp.generated.resources.tailscale_wireguard_port

@Composable
private fun ColumnScope.tailscaleNetworkRows(
    draft: TailscaleSettings,
    editable: Boolean,
    controller: TailscaleController,
) {
    // Each toggle copies the whole draft and changes one field, so the other pending edits
    // survive. When editable is false, every row in these groups is disabled together.
    TailscaleSettingRow(Res.string.tailscale_enable, draft.enabled, editable) {
        controller.editSettings { d -> d.copy(enabled = it) }
    }
    TailscaleDivider()
    TailscaleSettingRow(
        Res.string.tailscale_include_interface,
        draft.includeInterface,
        editable
    ) { controller.editSettings { d -> d.copy(includeInterface = it) } }
    TailscaleDivider()
    TailscaleSettingRow(Res.string.tailscale_ip_forward, draft.ipForward, editable) {
        controller.editSettings { d -> d.copy(ipForward = it) }
    }
}

@Composable
private fun ColumnScope.tailscaleSecurityRows(
    draft: TailscaleSettings,
    editable: Boolean,
    controller: TailscaleController,
) {
    TailscaleSettingRow(Res.string.tailscale_tpm, draft.useTpm, editable) {
        controller.editSettings { d -> d.copy(useTpm = it) }
    }
    TailscaleDivider()
    TailscaleSettingRow(
        Res.string.tailscale_no_logs_no_support,
        draft.noLogsNoSupport,
        editable
    ) { controller.editSettings { d -> d.copy(noLogsNoSupport = it) } }
}

/**
 * Text-valued settings do not edit the draft directly. They hand their value and title to
 * fieldValue and editField, which the caller owns.
 */
@Composable
private fun ColumnScope.tailscaleRouteRows(
    draft: TailscaleSettings,
    editable: Boolean,
    controller: TailscaleController,
    state: TailscaleUiState,
    fieldValue: MutableState<String>,
    editField: MutableState<StringResource?>,
) {
    TailscaleSettingRow(Res.string.tailscale_accept_routes, draft.allowRoutes, editable) {
        controller.editSettings { d -> d.copy(allowRoutes = it) }
    }
    TailscaleDivider()
    TailscaleSettingRow(Res.string.tailscale_accept_dns, draft.allowDns, editable) {
        controller.editSettings { d -> d.copy(allowDns = it) }
    }
    TailscaleDivider()
    TailscaleSettingRow(Res.string.tailscale_allow_funnel, draft.allowFunnel, editable) {
        controller.editSettings { d -> d.copy(allowFunnel = it) }
    }
    TailscaleDivider()
    TailscaleSettingRow(Res.string.tailscale_hosts, draft.addPeersToHosts, editable) {
        controller.editSettings { d -> d.copy(addPeersToHosts = it) }
    }
    TailscaleDivider()
    TailscaleNavigationRow(
        title = Res.string.tailscale_taildrop,
        value = draft.taildropDirectory.ifBlank { stringResource(Res.string.tailscale_not_set) },
        enabled = editable,
    ) {
        // Seed the editor with the raw directory, not the "not set" label shown in the row, so a
        // blank setting opens as an empty field. It is assigned before editField so both already
        // refer to the same setting.
        fieldValue.value = draft.taildropDirectory
        editField.value = Res.string.tailscale_taildrop
    }
    TailscaleDivider()
    // The port comes from state.wireguardDraft, a separate text draft, not from draft. A blank
    // value is shown as the "automatic" label.
    TailscaleNavigationRow(
        title = Res.string.tailscale_wireguard_port,
        value = state.wireguardDraft.ifBlank { stringResource(Res.string.tailscale_automatic) },
        enabled = editable,
    ) {
        // As with Taildrop, the editor gets the raw draft text, never the "automatic" label.
        fieldValue.value = state.wireguardDraft
        editField.value = Res.string.tailscale_wireguard_port
    }
}
