package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCard
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.tailscale.TailscaleConnectionState
import com.talmeza.shared.domain.tailscale.TailscaleOverview
import com.talmeza.shared.domain.tailscale.isValidTailscaleCidr
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.*

@Composable
internal fun TailscaleConnectionPage(
    overview: TailscaleOverview,
    state: TailscaleUiState,
    controller: TailscaleController,
    serverName: String?,
    routeDraft: String,
    onRouteDraft: (String) -> Unit,
    onAddRoute: () -> Unit,
    onRemoveRoute: (String) -> Unit,
    onRequestConfirmation: (String, () -> Unit) -> Unit
) {
    // Every write control uses this flag, so a pending action or a disconnect guard locks the
    // whole page at once. Both conditions must hold; either one alone disables it.
    val editable = state.disconnectActionsAllowed && !state.actionInProgress
    val connected = overview.connectionState == TailscaleConnectionState.CONNECTED
    var exitOpen by remember { mutableStateOf(false) }
    var routesOpen by remember { mutableStateOf(false) }
    var funnelOpen by remember { mutableStateOf(false) }
    var relayOpen by remember { mutableStateOf(false) }
    // The draft is seeded only on first composition and kept across recreation, so a later change
    // to overview.relayPort does not overwrite what the user typed. A null port starts as an empty
    // field.
    var relayDraft by rememberSaveable { mutableStateOf(overview.relayPort?.toString().orEmpty()) }
    val exitLabel = stringResource(Res.string.tailscale_exit_node)
    val lanLabel = stringResource(Res.string.tailscale_exit_node_local_access)
    val funnelLabel = stringResource(Res.string.tailscale_funnel_port)
    val relayLabel = stringResource(Res.string.tailscale_relay_port)
    val acceptDnsLabel = stringResource(Res.string.tailscale_accept_dns)
    val acceptRoutesLabel = stringResource(Res.string.tailscale_accept_routes)
    val sshLabel = stringResource(Res.string.tailscale_ssh)
    val advertiseExitLabel = stringResource(Res.string.tailscale_advertise_exit)
    val autoUpdateLabel = stringResource(Res.string.tailscale_auto_update_runtime)
    // The shown label falls back in order: the display name mapped from the node id, then the raw
    // id when the map has no entry, then the "none" text when no exit node is set.
    val currentExit = overview.exitNodeOptions[overview.currentExitNode]
        ?: overview.currentExitNode
        ?: stringResource(Res.string.tailscale_exit_node_none)
    Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            TailscaleGlyph(
                Res.drawable.ic_home_server,
                Modifier.size(30.dp)
            )
            Column(verticalArrangement = Arrangement.spacedBy(4.dp), modifier = Modifier.weight(1f)) {
                Text(
                    overview.connection.hostname ?: serverName ?: stringResource(Res.string.tailscale_server_identity),
                    fontSize = 23.sp,
                    lineHeight = 32.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
                )
                Text(
                    text = stringResource(Res.string.tailscale_server_identity),
                    color = UnraidTheme.colors.textSecondary,
                    fontSize = 13.sp,
                    lineHeight = 18.sp
                )
            }
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
                val status = when (overview.connectionState) {
                    TailscaleConnectionState.CONNECTED -> stringResource(Res.string.tailscale_connected)
                    TailscaleConnectionState.NEEDS_LOGIN -> stringResource(Res.string.tailscale_not_logged_in)
                    TailscaleConnectionState.DISABLED -> stringResource(Res.string.tailscale_disabled)
                    TailscaleConnectionState.OFFLINE -> stringResource(Res.string.tailscale_offline)
                    TailscaleConnectionState.UNKNOWN -> stringResource(Res.string.tailscale_unknown_status)
                }
                Text(
                    status,
                    color = if (connected) UnraidTheme.colors.statusNormal else UnraidTheme.colors.textSecondary,
                    fontSize = 13.sp
                )
                TailscaleIconButton(
                    resource = Res.drawable.ic_home_refresh,
                    contentDescription = stringResource(Res.string.tailscale_refresh),
                    onClick = controller::refresh,
                    enabled = TailscaleTab.CONNECTION !in state.loadingTabs
                )
            }
        }
        when {
            // Only NEEDS_LOGIN and DISABLED get an extra body here. CONNECTED, OFFLINE and UNKNOWN
            // fall through with nothing extra shown.
            overview.connectionState == TailscaleConnectionState.NEEDS_LOGIN -> {
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    AppCard(contentPadding = 0.dp) {
                        Text(stringResource(Res.string.tailscale_login), fontSize = 19.sp, lineHeight = 27.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold)
                        Spacer(Modifier.height(8.dp))
                        Text(stringResource(Res.string.tailscale_login_intro), color = UnraidTheme.colors.textSecondary, fontSize = 14.sp, lineHeight = 20.sp)
                        Spacer(Modifier.height(16.dp))
                        AppPrimaryButton(
                            onClick = remember(controller) { TailscaleConnectionPageTailscaleConnectionPageClosure1x2x1x1x1(controller) },
                            enabled = editable,
                            modifier = Modifier.fillMaxWidth().heightIn(min = 44.dp)
                        ) {
                            Text(stringResource(Res.string.tailscale_login_in_app))
                        }
                    }
                    Text(
                        text = stringResource(Res.string.tailscale_login_in_app),
                        color = UnraidTheme.colors.textSecondary,
                        fontSize = 13.sp,
                        lineHeight = 18.sp
                    )
                }
            }
            overview.connectionState == TailscaleConnectionState.DISABLED -> Text(
                stringResource(Res.string.tailscale_disabled_body),
                color = UnraidTheme.colors.textSecondary,
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
        }
        // The group is shown only when at least one field has content, so an empty card never
        // appears.
        if (overview.connection.ipAddresses.isNotEmpty() || !overview.connection.dnsName.isNullOrBlank()) {
            TailscaleGroup {
                if (overview.connection.ipAddresses.isNotEmpty()) {
                    TailscaleCopyField(
                        labelRes = Res.string.tailscale_ip,
                        value = overview.connection.ipAddresses.joinToString("\n"),
                        monospace = true
                    )
                }
                overview.connection.dnsName?.takeIf { it.isNotBlank() }?.let {
                    // A divider is drawn only when the IP field above was drawn, so there is never
                    // a leading divider.
                    if (overview.connection.ipAddresses.isNotEmpty()) TailscaleDivider()
                    TailscaleCopyField(
                        labelRes = Res.string.tailscale_dns_name,
                        value = it,
                        monospace = false
                    )
                }
            }
        }
        // Anything but CONNECTED, including OFFLINE and UNKNOWN, shows plugin status and a
        // settings link instead of the network controls.
        if (!connected) {
            TailscaleSection(Res.string.plugin_detail_section_plugin) {
                TailscaleValueRow(
                    Res.string.tailscale_plugin_status,
                    when (state.settings?.enabled) {
                        true -> stringResource(Res.string.tailscale_enabled)
                        false -> stringResource(Res.string.tailscale_disabled)
                        null -> stringResource(Res.string.tailscale_unknown_status)
                    }
                )
                TailscaleDivider()
                TailscaleNavigationRow(Res.string.tailscale_settings) {
                    controller.selectTab(TailscaleTab.SETTINGS)
                }
            }
        } else {
            // When disconnect actions are blocked, this explains why every control below is
            // disabled.
            if (!state.disconnectActionsAllowed) {
                Text(
                    text = stringResource(Res.string.tailscale_disconnect_guard),
                    color = UnraidTheme.colors.textSecondary,
                    fontSize = 13.sp,
                    lineHeight = 19.sp
                )
            }
            TailscaleSection(Res.string.tailscale_network_section) {
                TailscaleSwitchRow(Res.string.tailscale_accept_dns, overview.acceptDns, editable) {
                    // Each switch sends its new value only through onRequestConfirmation. The
                    // caller decides whether the controller call ever runs.
                    onRequestConfirmation(acceptDnsLabel) { controller.setAcceptDns(it) }
                }
                TailscaleDivider()
                TailscaleSwitchRow(Res.string.tailscale_accept_routes, overview.acceptRoutes, editable) {
                    onRequestConfirmation(acceptRoutesLabel) { controller.setAcceptRoutes(it) }
                }
                TailscaleDivider()
                TailscaleSwitchRow(Res.string.tailscale_ssh, overview.sshEnabled, editable) {
                    onRequestConfirmation(sshLabel) { controller.setSsh(it) }
                }
            }
            TailscaleSection(Res.string.tailscale_routes_exit_section) {
                // The exit and routes rows only open local sheets. Changes still go through the
                // sheets' own confirmation or add/remove callbacks.
                TailscaleNavigationRow(Res.string.tailscale_exit_node, currentExit, editable) { exitOpen = true }
                TailscaleDivider()
                TailscaleNavigationRow(
                    Res.string.tailscale_routes,
                    overview.advertisedRoutes.size.toString(),
                    editable
                ) { routesOpen = true }
            }
            TailscaleSection(Res.string.tailscale_advanced_network) {
                TailscaleSwitchRow(Res.string.tailscale_advertise_exit, overview.serverAdvertisesExitNode, editable) {
                    onRequestConfirmation(advertiseExitLabel) { controller.setAdvertiseExitNode(it) }
                }
                TailscaleDivider()
                TailscaleSwitchRow(Res.string.tailscale_auto_update_runtime, overview.autoUpdateTailscaleEnabled, editable) {
                    onRequestConfirmation(autoUpdateLabel) { controller.setAutoUpdateRuntime(it) }
                }
                TailscaleDivider()
                TailscaleNavigationRow(Res.string.tailscale_funnel, enabled = editable) { funnelOpen = true }
                TailscaleDivider()
                TailscaleNavigationRow(Res.string.tailscale_relay, enabled = editable) { relayOpen = true }
            }
            // A blank warning is treated like a missing one and shows nothing.
            overview.relayWarning?.takeIf { it.isNotBlank() }?.let {
                Text(
                    text = it,
                    color = UnraidTheme.colors.textSecondary,
                    fontSize = 13.sp,
                    lineHeight = 19.sp
                )
            }
        }
        if (!overview.connection.tailnet.isNullOrBlank() || !overview.connection.magicDnsSuffix.isNullOrBlank()) {
            TailscaleSection(Res.string.tailscale_connection_details) {
                overview.connection.tailnet?.takeIf { it.isNotBlank() }?.let {
                    TailscaleValueRow(Res.string.tailscale_tailnet, it)
                }
                overview.connection.magicDnsSuffix?.takeIf { it.isNotBlank() }?.let {
                    // A divider appears only when a tailnet row precedes it, using the same blank
                    // test as that row.
                    if (!overview.connection.tailnet.isNullOrBlank()) TailscaleDivider()
                    TailscaleValueRow(Res.string.tailscale_magicdns, it)
                }
            }
        }
        overview.warnings.forEach { warning ->
            Text(
                text = warning,
                color = UnraidTheme.colors.textSecondary,
                fontSize = 13.sp,
                lineHeight = 19.sp
            )
        }
    }
    // exit node sheet
    if (exitOpen) {
        TailscaleSheet(exitLabel, onDismissRequest = { exitOpen = false }) {
            TailscaleGroup {
                TailscaleSheetRadioRow(
                    title = stringResource(Res.string.tailscale_exit_node_none),
                    selected = overview.currentExitNode == null,
                    enabled = editable,
                    onClick = { onRequestConfirmation(exitLabel) { controller.setExitNode(null); exitOpen = false } }
                )
                overview.exitNodeOptions.forEach { (id, name) ->
                    TailscaleDivider()
                    TailscaleSheetRadioRow(
                        title = name,
                        selected = overview.currentExitNode == id,
                        enabled = editable,
                        onClick = { onRequestConfirmation(exitLabel) { controller.setExitNode(id); exitOpen = false } }
                    )
                }
            }
            TailscaleGroup {
                TailscaleSwitchRow(Res.string.tailscale_exit_node_local_access, overview.exitNodeAllowLanAccess, editable) {
                    // Closes the exit-node sheet only after the LAN-access change is confirmed.
                    onRequestConfirmation(lanLabel) { controller.setExitNodeAllowLanAccess(it); exitOpen = false }
                }
            }
        }
    }
    // routes sheet
    if (routesOpen) {
        val addLabel = stringResource(Res.string.tailscale_routes)
        TailscaleSheet(
            title = addLabel,
            onDismissRequest = { routesOpen = false },
            bottomAction = {
                val routeDraftValid = editable && routeDraft.isValidTailscaleCidr()
                AppPrimaryButton(
                    onClick = { onAddRoute(); routesOpen = false },
                    enabled = routeDraftValid,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(stringResource(Res.string.tailscale_routes))
                }
            },
        ) {
            TailscaleTextField(
                value = routeDraft,
                onValueChange = onRouteDraft,
                placeholder = stringResource(Res.string.tailscale_add_allowed_route),
                enabled = editable
            )
            // Routes are sorted for display only. The order of overview.advertisedRoutes itself is
            // untouched.
            overview.advertisedRoutes.sorted().forEach { route ->
                Row(Modifier.fillMaxWidth().heightIn(min = 44.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(route, color = UnraidTheme.colors.textPrimary, fontSize = 13.sp, fontFamily = FontFamily.Monospace, lineHeight = 19.sp, modifier = Modifier.weight(1f))
                    TailscaleIconButton(
                        resource = Res.drawable.ic_home_remove,
                        contentDescription = stringResource(Res.string.tailscale_remove),
                        onClick = { onRemoveRoute(route) },
                        enabled = editable
                    )
                }
            }
        }
    }
    // funnel sheet
    if (funnelOpen) {
        TailscaleSheet(funnelLabel, onDismissRequest = { funnelOpen = false }) {
            TailscaleSwitchRow(Res.string.tailscale_funnel_port, overview.funnelEnabled, editable) {
                // The current funnel port is passed back unchanged, so this toggle only flips the
                // enabled state. A null port is forwarded as null.
                onRequestConfirmation(funnelLabel) { controller.setFunnelEnabled(it, overview.funnelPort) }
            }
            TailscaleDivider()
            // With no funnel port, a dash is shown instead of an empty value.
            TailscaleValueRow(Res.string.tailscale_funnel_port, overview.funnelPort?.toString() ?: "-")
        }
    }
    // relay sheet
    if (relayOpen) {
        TailscaleSheet(
            title = relayLabel,
            onDismissRequest = { relayOpen = false },
            bottomAction = {
                AppPrimaryButton(
                    onClick = {
                        val parsed = relayDraft.trim().takeIf(String::isNotEmpty)?.toIntOrNull()
                        onRequestConfirmation(relayLabel) { controller.setRelayPort(parsed); relayOpen = false }
                    },
                    enabled = editable,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(stringResource(Res.string.save))
                }
            },
        ) {
            TailscaleTextField(
                value = relayDraft,
                onValueChange = { relayDraft = it },
                placeholder = relayLabel,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                enabled = editable
            )
        }
    }
}
