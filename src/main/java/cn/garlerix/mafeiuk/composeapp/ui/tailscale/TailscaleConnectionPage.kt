/*
 * Renders the Tailscale connection tab: a header with host name, status and a refresh button, then
 * a login card or disabled notice depending on the connection state, copyable addresses, and
 * either a plugin-status block (when not connected) or the editable network, exit-node, route and
 * advanced sections. Every change is wrapped in a lambda and handed with a label to
 * onRequestConfirmation, so the controller call runs only if that callback invokes it. Four local
 * flags open bottom sheets for the exit node, routes, funnel and relay. The route draft is owned
 * by the caller through routeDraft and onRouteDraft, while the relay draft is held here. The
 * private helpers below build section rows and sheet bodies from MutableState flags that close
 * their sheet themselves, plus a CIDR check for route text.
 */
package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import com.talmeza.shared.domain.tailscale.TailscaleFeature
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.tailscale_accept_dns
import melnoto.composeapp.generated.resources.tailscale_accept_routes
import melnoto.composeapp.generated.resources.tailscale_advertise_relay
import melnoto.composeapp.generated.resources.tailscale_advertise_relay_description
import melnoto.composeapp.generated.resources.tailscale_dns_description
import melnoto.composeapp.generated.resources.tailscale_exit_node
import melnoto.composeapp.generated.resources.tailscale_funnel
import melnoto.composeapp.generated.resources.tailscale_funnel_description
import melnoto.composeapp.generated.resources.tailscale_manual_relay_configured
import melnoto.composeapp.generated.resources.tailscale_relay_description
import melnoto.composeapp.generated.resources.tailscale_route_count
import melnoto.composeapp.generated.resources.tailscale_routes
import melnoto.composeapp.generated.resources.tailscale_routes_description
import melnoto.composeapp.generated.resources.tailscale_routes_pending_count
import melnoto.composeapp.generated.resources.tailscale_ssh
import melnoto.composeapp.generated.resources.tailscale_ssh_description
import melnoto.composeapp.generated.resources.tailscale_use_tailscale_relay
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import melnoto.composeapp.generated.resources.tailscale_advertise_exit
import melnoto.composeapp.generated.resources.tailscale_auto_update_runtime
import melnoto.composeapp.generated.resources.tailscale_exit_node_local_access
import melnoto.composeapp.generated.resources.tailscale_exit_node_none
import melnoto.composeapp.generated.resources.tailscale_funnel_port
import melnoto.composeapp.generated.resources.tailscale_not_set
import melnoto.composeapp.generated.resources.tailscale_relay_port
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import com.talmeza.shared.domain.tailscale.TailscaleRoute
import melnoto.composeapp.generated.resources.tailscale_add_route_placeholder
import melnoto.composeapp.generated.resources.tailscale_invalid_route
import melnoto.composeapp.generated.resources.tailscale_no_routes
import melnoto.composeapp.generated.resources.tailscale_remove_route
import melnoto.composeapp.generated.resources.tailscale_route_approved
import melnoto.composeapp.generated.resources.tailscale_route_pending
import melnoto.composeapp.generated.resources.tailscale_funnel_none
import melnoto.composeapp.generated.resources.tailscale_invalid_port
import melnoto.composeapp.generated.resources.tailscale_remove
import melnoto.composeapp.generated.resources.tailscale_save

/**
 * Data flows one way here: overview decides what is shown, state decides whether anything can be
 * edited, and controller only receives changes after confirmation. Route edits go out through the
 * caller's draft and add/remove callbacks.
 */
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
    // Gates every switch, editable row and sheet button. For example, disconnectActionsAllowed
    // true with actionInProgress true gives false, so a second change can't start while one is
    // still running.
    val editable = state.disconnectActionsAllowed && !state.actionInProgress
    // Chooses between the plugin block and the editable sections further down, and picks the
    // status colour in the header.
    val connected = overview.connectionState == TailscaleConnectionState.CONNECTED
    // The sheet flags use remember rather than rememberSaveable, so an open sheet is closed again
    // after a configuration change or recreation. Each flag is set by one row below and cleared by
    // its sheet's onDismiss or by a confirmed action.
    var exitOpen by remember { mutableStateOf(false) }
    var routesOpen by remember { mutableStateOf(false) }
    var funnelOpen by remember { mutableStateOf(false) }
    var relayOpen by remember { mutableStateOf(false) }
    // rememberSaveable without keys takes relayPort only on first composition and keeps it across
    // recreation; later changes to overview.relayPort don't rewrite the draft while it stays
    // composed. For example, relayPort 41641 starts the field as "41641", and null starts it as
    // "".
    var relayDraft by rememberSaveable { mutableStateOf(overview.relayPort?.toString().orEmpty()) }
    // Labels are resolved up front because stringResource is composable and can't be called inside
    // the plain click lambdas below, which pass these strings to onRequestConfirmation.
    val exitLabel = stringResource(Res.string.tailscale_exit_node)
    val lanLabel = stringResource(Res.string.tailscale_exit_node_local_access)
    val funnelLabel = stringResource(Res.string.tailscale_funnel_port)
    val relayLabel = stringResource(Res.string.tailscale_relay_port)
    val acceptDnsLabel = stringResource(Res.string.tailscale_accept_dns)
    val acceptRoutesLabel = stringResource(Res.string.tailscale_accept_routes)
    val sshLabel = stringResource(Res.string.tailscale_ssh)
    val advertiseExitLabel = stringResource(Res.string.tailscale_advertise_exit)
    val autoUpdateLabel = stringResource(Res.string.tailscale_auto_update_runtime)
    // Display text for the current exit node: the name looked up by id in exitNodeOptions, else
    // the raw id, else the "none" label. For example, id "n1" with options {"n1" to "office"}
    // shows "office"; id "n2" missing from the map shows "n2"; a null id shows none.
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
                // The title falls back from the tailnet host name to serverName and then to the
                // generic identity string.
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
                // Because this when is an expression with no else, it must cover every
                // TailscaleConnectionState value, so a new state won't compile until it gets a
                // label here.
                val status = when (overview.connectionState) {
                    TailscaleConnectionState.CONNECTED -> stringResource(Res.string.tailscale_connected)
                    TailscaleConnectionState.NEEDS_LOGIN -> stringResource(Res.string.tailscale_not_logged_in)
                    TailscaleConnectionState.DISABLED -> stringResource(Res.string.tailscale_disabled)
                    TailscaleConnectionState.OFFLINE -> stringResource(Res.string.tailscale_offline)
                    TailscaleConnectionState.UNKNOWN -> stringResource(Res.string.tailscale_unknown_status)
                }
                // Only CONNECTED gets the normal-status colour; every other state uses secondary
                // text.
                Text(
                    status,
                    color = if (connected) UnraidTheme.colors.statusNormal else UnraidTheme.colors.textSecondary,
                    fontSize = 13.sp
                )
                // Refresh is disabled while the CONNECTION tab is listed in loadingTabs, so taps
                // during a running load are ignored.
                TailscaleIconButton(
                    icon = Res.drawable.ic_home_refresh,
                    description = stringResource(Res.string.tailscale_refresh),
                    onClick = controller::refresh,
                    enabled = TailscaleTab.CONNECTION !in state.loadingTabs
                )
            }
        }
        when {
            // Only NEEDS_LOGIN and DISABLED add content here; the statement form has no else, so
            // CONNECTED, OFFLINE and UNKNOWN add nothing at this spot.
            overview.connectionState == TailscaleConnectionState.NEEDS_LOGIN -> {
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    AppCard(contentPadding = PaddingValues(0.dp)) {
                        Text(stringResource(Res.string.tailscale_login), fontSize = 19.sp, lineHeight = 27.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold)
                        Spacer(Modifier.height(8.dp))
                        Text(stringResource(Res.string.tailscale_login_intro), color = UnraidTheme.colors.textSecondary, fontSize = 14.sp, lineHeight = 20.sp)
                        Spacer(Modifier.height(16.dp))
                        // The click handler is built by TailscaleConnectionPageReauthenticate once
                        // per controller and reused across recompositions. Like the other actions,
                        // it is disabled when editable is false.
                        AppPrimaryButton(
                            onClick = remember(controller) { TailscaleConnectionPageReauthenticate(controller) },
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
        // The group appears only when there is at least one address or a non-blank DNS name, so no
        // empty card is drawn.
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
                    // The divider is drawn only when the address field sits above it, so a group
                    // with only a DNS name has no leading divider.
                    if (overview.connection.ipAddresses.isNotEmpty()) TailscaleDivider()
                    TailscaleCopyField(
                        labelRes = Res.string.tailscale_dns_name,
                        value = it,
                        monospace = false
                    )
                }
            }
        }
        // Any state other than CONNECTED (including NEEDS_LOGIN, DISABLED, OFFLINE and UNKNOWN)
        // shows the plugin status and a shortcut to settings instead of the editable sections.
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
                // This row switches the controller's selected tab instead of opening a sheet, and
                // it isn't gated by editable.
                TailscaleNavigationRow(Res.string.tailscale_settings) {
                    controller.selectTab(TailscaleTab.SETTINGS)
                }
            }
        } else {
            // When connected but disconnect actions aren't allowed, this text explains the state;
            // editable is false then, so every control below is disabled.
            if (!state.disconnectActionsAllowed) {
                Text(
                    text = stringResource(Res.string.tailscale_disconnect_guard),
                    color = UnraidTheme.colors.textSecondary,
                    fontSize = 13.sp,
                    lineHeight = 19.sp
                )
            }
            TailscaleSection(Res.string.tailscale_network_section) {
                // The switch passes its new value as it. The controller call is wrapped and handed
                // with its label to onRequestConfirmation, so toggle runs only if that callback
                // invokes the lambda. Every switch below follows the same pattern.
                TailscaleSwitchRow(Res.string.tailscale_accept_dns, overview.acceptsDns, editable) {
                    onRequestConfirmation(acceptDnsLabel) { controller.toggle(TailscaleFeature.ACCEPT_DNS, it) }
                }
                TailscaleDivider()
                TailscaleSwitchRow(Res.string.tailscale_accept_routes, overview.acceptsRoutes, editable) {
                    onRequestConfirmation(acceptRoutesLabel) { controller.toggle(TailscaleFeature.ACCEPT_ROUTES, it) }
                }
                TailscaleDivider()
                TailscaleSwitchRow(Res.string.tailscale_ssh, overview.runsSsh, editable) {
                    onRequestConfirmation(sshLabel) { controller.toggle(TailscaleFeature.SSH, it) }
                }
            }
            TailscaleSection(Res.string.tailscale_routes_exit_section) {
                // Shows the resolved currentExit text; tapping only opens the exit sheet, and the
                // actual change is made there.
                TailscaleNavigationRow(Res.string.tailscale_exit_node, currentExit, editable) { exitOpen = true }
                TailscaleDivider()
                // The value is the raw count of advertised routes, approved and pending alike.
                TailscaleNavigationRow(
                    Res.string.tailscale_routes,
                    overview.advertisedRoutes.size.toString(),
                    editable
                ) { routesOpen = true }
            }
            TailscaleSection(Res.string.tailscale_advanced_network) {
                TailscaleSwitchRow(Res.string.tailscale_advertise_exit, overview.advertisesExitNode, editable) {
                    onRequestConfirmation(advertiseExitLabel) { controller.setAdvertiseExitNode(it) }
                }
                TailscaleDivider()
                TailscaleSwitchRow(Res.string.tailscale_auto_update_runtime, overview.autoUpdateEnabled, editable) {
                    onRequestConfirmation(autoUpdateLabel) { controller.setAutoUpdate(it) }
                }
                TailscaleDivider()
                // The funnel and relay rows show no value here; they only open their sheets.
                TailscaleNavigationRow(Res.string.tailscale_funnel, enabled = editable) { funnelOpen = true }
                TailscaleDivider()
                TailscaleNavigationRow(Res.string.tailscale_relay, enabled = editable) { relayOpen = true }
            }
            // The relay warning is shown only when it is non-blank, beneath the advanced section.
            overview.relayWarning?.takeIf { it.isNotBlank() }?.let {
                Text(
                    text = it,
                    color = UnraidTheme.colors.textSecondary,
                    fontSize = 13.sp,
                    lineHeight = 19.sp
                )
            }
        }
        // The details section appears when either the tailnet or the MagicDNS suffix is non-blank.
        if (!overview.connection.tailnet.isNullOrBlank() || !overview.connection.magicDnsSuffix.isNullOrBlank()) {
            TailscaleSection(Res.string.tailscale_connection_details) {
                overview.connection.tailnet?.takeIf { it.isNotBlank() }?.let {
                    TailscaleValueRow(Res.string.tailscale_tailnet, it)
                }
                overview.connection.magicDnsSuffix?.takeIf { it.isNotBlank() }?.let {
                    // The divider appears only when the tailnet row was drawn above it.
                    if (!overview.connection.tailnet.isNullOrBlank()) TailscaleDivider()
                    TailscaleValueRow(Res.string.tailscale_magicdns, it)
                }
            }
        }
        // Each warning becomes its own text line, in list order, after all other content.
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
        // Sheets are emitted after the main Column and only while their flag is true.
        TailscaleSheet(exitLabel, onDismiss = { exitOpen = false }) {
            TailscaleGroup {
                // The "none" row is selected when no exit node is set. Closing happens inside the
                // confirmed lambda, so a declined confirmation leaves the sheet open.
                TailscaleSheetRadioRow(
                    title = stringResource(Res.string.tailscale_exit_node_none),
                    selected = overview.currentExitNode == null,
                    enabled = editable,
                    onClick = { onRequestConfirmation(exitLabel) { controller.setExitNode(null); exitOpen = false } }
                )
                // One radio row per option. An option counts as selected when its id equals
                // currentExitNode; the divider comes before each option to separate it from the
                // row above.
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
                // Toggling local access sends the new value and closes the exit sheet only after
                // confirmation.
                TailscaleSwitchRow(Res.string.tailscale_exit_node_local_access, overview.exitNodeLocalAccess, editable) {
                    onRequestConfirmation(lanLabel) { controller.toggle(TailscaleFeature.EXIT_NODE_LOCAL_ACCESS, it); exitOpen = false }
                }
            }
        }
    }
    // routes sheet
    if (routesOpen) {
        val addLabel = stringResource(Res.string.tailscale_routes)
        // The add button is enabled only when editable is true and the caller's draft passes
        // isValidTailscaleCidr. A click calls onAddRoute first and then closes the sheet, with no
        // confirmation step.
        TailscaleSheet(
            title = addLabel,
            onDismiss = { routesOpen = false },
            actions = {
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
            // The field holds no copy of its own: it shows routeDraft and reports every edit
            // through onRouteDraft.
            TailscaleTextField(
                value = routeDraft,
                onValueChange = onRouteDraft,
                placeholder = stringResource(Res.string.tailscale_add_allowed_route),
                enabled = editable
            )
            overview.advertisedRoutes.sortedBy { it.cidr }.forEach { route ->
                Row(Modifier.fillMaxWidth().heightIn(min = 44.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(route.cidr, color = UnraidTheme.colors.textPrimary, fontSize = 13.sp, fontFamily = FontFamily.Monospace, lineHeight = 19.sp, modifier = Modifier.weight(1f))
                    TailscaleIconButton(
                        icon = Res.drawable.ic_home_remove,
                        description = stringResource(Res.string.tailscale_remove),
                        onClick = { onRemoveRoute(route.cidr) },
                        enabled = editable
                    )
                }
            }
        }
    }
    // funnel sheet
    if (funnelOpen) {
        TailscaleSheet(funnelLabel, onDismiss = { funnelOpen = false }) {
            // Turning the switch on keeps the existing funnel port or takes the first option. For
            // example, funnelPort null with options [443, 8443] sends 443, and empty options send
            // null. Turning it off sends null.
            TailscaleSwitchRow(Res.string.tailscale_funnel_port, overview.funnelPort != null, editable) {
                onRequestConfirmation(funnelLabel) { controller.setFunnelPort(if (it) overview.funnelPort ?: overview.funnelPortOptions.firstOrNull() else null) }
            }
            TailscaleDivider()
            // Shows "-" when no funnel port is set.
            TailscaleValueRow(Res.string.tailscale_funnel_port, overview.funnelPort?.toString() ?: "-")
        }
    }
    // relay sheet
    if (relayOpen) {
        // Save trims the draft and sends null for blank text; text that isn't an integer also
        // becomes null. For example, " 41641 " sends 41641. The button checks only editable, not
        // the port range, and the sheet closes only after confirmation.
        TailscaleSheet(
            title = relayLabel,
            onDismiss = { relayOpen = false },
            actions = {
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
            // The number keyboard is only a hint, so the draft can hold any typed text; parsing
            // happens on save.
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

/**
 * These getter/setter pairs are overloaded by parameter count on a MutableState and read or write
 * its value. The section helpers below use them to open sheets from their click lambdas.
 */
private fun exitOpenValue(exitOpen: MutableState<Boolean>): Boolean = exitOpen.value

private fun exitOpenValue(exitOpen: MutableState<Boolean>, value: Boolean) {
    exitOpen.value = value
}

private fun routesOpenValue(routesOpen: MutableState<Boolean>): Boolean = routesOpen.value

private fun routesOpenValue(routesOpen: MutableState<Boolean>, value: Boolean) {
    routesOpen.value = value
}

private fun funnelOpenValue(funnelOpen: MutableState<Boolean>): Boolean = funnelOpen.value

private fun funnelOpenValue(funnelOpen: MutableState<Boolean>, value: Boolean) {
    funnelOpen.value = value
}

private fun relayOpenValue(relayOpen: MutableState<Boolean>): Boolean = relayOpen.value

private fun relayOpenValue(relayOpen: MutableState<Boolean>, value: Boolean) {
    relayOpen.value = value
}

private fun relayDraftValue(relayDraft: MutableState<String>): String = relayDraft.value

private fun relayDraftValue(relayDraft: MutableState<String>, value: String) {
    relayDraft.value = value
}

/**
 * Draws the DNS, routes and SSH switches with help text. Each new value goes through
 * onRequestConfirmation with its pre-resolved label before controller.toggle runs for the matching
 * feature.
 */
@Composable
private fun TailscaleSectionDnsRoutesSsh(
    overview: TailscaleOverview,
    editable: Boolean,
    onRequestConfirmation: (String, () -> Unit) -> Unit,
    acceptDnsLabel: String,
    controller: TailscaleController,
    acceptRoutesLabel: String,
    sshLabel: String,
    scope: ColumnScope,
) {
    TailscaleSettingRow(
        label = Res.string.tailscale_accept_dns,
        checked = overview.acceptsDns,
        enabled = editable,
        helpText = Res.string.tailscale_dns_description,
        onCheckedChange = { value ->
            onRequestConfirmation(acceptDnsLabel) { controller.toggle(TailscaleFeature.ACCEPT_DNS, value) }
        },
    )
    TailscaleDivider()

    // Accept routes
    TailscaleSettingRow(
        label = Res.string.tailscale_accept_routes,
        checked = overview.acceptsRoutes,
        enabled = editable,
        helpText = Res.string.tailscale_routes_description,
        onCheckedChange = { value ->
            onRequestConfirmation(acceptRoutesLabel) { controller.toggle(TailscaleFeature.ACCEPT_ROUTES, value) }
        },
    )
    TailscaleDivider()

    // Run SSH
    TailscaleSettingRow(
        label = Res.string.tailscale_ssh,
        checked = overview.runsSsh,
        enabled = editable,
        helpText = Res.string.tailscale_ssh_description,
        onCheckedChange = { value ->
            onRequestConfirmation(sshLabel) { controller.toggle(TailscaleFeature.SSH, value) }
        },
    )
}

/**
 * Draws the exit-node and routes rows. Each opens its sheet by writing true into the shared
 * MutableState flag through the setter helpers.
 */
@Composable
private fun TailscaleSectionExitRoutes(
    currentExit: String,
    editable: Boolean,
    overview: TailscaleOverview,
    exitOpen: MutableState<Boolean>,
    routesOpen: MutableState<Boolean>,
    scope: ColumnScope,
) {
    TailscaleNavigationRow(
        label = Res.string.tailscale_exit_node,
        value = currentExit,
        enabled = editable,
        onClick = { exitOpenValue(exitOpen, true) },
    )
    TailscaleDivider()

    // Routes still waiting for approval
    val pendingCount = overview.advertisedRoutes.count { !it.approved }
    // Shows the pending count when any route is unapproved, otherwise the total. For example,
    // three routes with one unapproved show the pending text with 1; three approved routes show
    // the count text with 3.
    TailscaleNavigationRow(
        label = Res.string.tailscale_routes,
        value = if (pendingCount > 0) {
            stringResource(Res.string.tailscale_routes_pending_count, pendingCount)
        } else {
            stringResource(Res.string.tailscale_route_count, overview.advertisedRoutes.size)
        },
        onClick = { routesOpenValue(routesOpen, true) },
    )
}

/**
 * Draws the funnel and relay switches with help text. Turning funnel on uses the same rule as the
 * funnel sheet: keep the current port, else take the first option.
 */
@Composable
private fun TailscaleSectionFunnelRelay(
    overview: TailscaleOverview,
    editable: Boolean,
    onRequestConfirmation: (String, () -> Unit) -> Unit,
    funnelLabel: String,
    controller: TailscaleController,
    relayLabel: String,
    scope: ColumnScope,
) {
    TailscaleSettingRow(
        label = Res.string.tailscale_funnel,
        checked = overview.funnelPort != null,
        enabled = editable,
        helpText = Res.string.tailscale_funnel_description,
        onCheckedChange = { value ->
            onRequestConfirmation(funnelLabel) { controller.setFunnelPort(if (value) overview.funnelPort ?: overview.funnelPortOptions.firstOrNull() else null) }
        },
    )
    TailscaleDivider()

    // The switch is checked whenever relayPort is set; turning it off sends null after
    // confirmation.
    TailscaleSettingRow(
        label = Res.string.tailscale_use_tailscale_relay,
        checked = overview.relayPort != null,
        enabled = editable,
        helpText = Res.string.tailscale_relay_description,
        onCheckedChange = { value ->
            onRequestConfirmation(relayLabel) { controller.setRelayPort(if (value) overview.relayPort else null) }
        },
    )
}

@Composable
private fun TailscaleSectionAdvertiseRelay(
    manualRelayConfigured: Boolean,
    relayOpen: MutableState<Boolean>,
    relayDraft: MutableState<String>,
    scope: ColumnScope,
) {
    // The label depends on whether a manual relay is configured; the description text is the same
    // either way.
    val manualRelayLabel = if (manualRelayConfigured) {
        Res.string.tailscale_manual_relay_configured
    } else {
        Res.string.tailscale_advertise_relay
    }
    // The click clears the shared relay draft before opening the sheet, so the field starts empty
    // rather than holding the previous entry.
    TailscaleNavigationRow(
        label = manualRelayLabel,
        value = stringResource(Res.string.tailscale_advertise_relay_description),
        onClick = {
            relayDraftValue(relayDraft, "")
            relayOpenValue(relayOpen, true)
        },
    )
}

/**
 * Draws the advertise-exit, funnel-port, relay-port and auto-update rows. Funnel and relay rows
 * open their sheets by setting the shared flags directly.
 */
@Composable
private fun ColumnScope.TailscaleSectionItems(
    overview: TailscaleOverview,
    editable: Boolean,
    onRequestConfirmation: (String, () -> Unit) -> Unit,
    advertiseExitLabel: String,
    controller: TailscaleController,
    autoUpdateLabel: String,
    funnelOpen: MutableState<Boolean>,
    relayOpen: MutableState<Boolean>,
) {
    // The callback is wrapped in remember keyed on everything it captures, so the same lambda
    // instance is reused until one of them changes.
    TailscaleSettingRow(
        labelRes = Res.string.tailscale_advertise_exit,
        checked = overview.advertisesExitNode,
        enabled = editable,
        onCheckedChange = remember(onRequestConfirmation, advertiseExitLabel, controller) {
            { checked: Boolean ->
                onRequestConfirmation(advertiseExitLabel) {
                    controller.setAdvertiseExitNode(checked)
                }
            }
        },
    )
    // The funnel row and its leading divider appear only when port options exist, which avoids a
    // doubled divider when the row is absent.
    if (overview.funnelPortOptions.isNotEmpty()) {
        TailscaleDivider()
        // Shows the current port, or the "not set" text when none is set.
        TailscaleNavigationRow(
            labelRes = Res.string.tailscale_funnel_port,
            valueText = overview.funnelPort?.toString() ?: stringResource(Res.string.tailscale_not_set),
            enabled = editable,
            onClick = { funnelOpen.value = true },
        )
    }
    TailscaleDivider()
    TailscaleNavigationRow(
        labelRes = Res.string.tailscale_relay_port,
        valueText = overview.relayPort?.toString() ?: stringResource(Res.string.tailscale_not_set),
        enabled = editable,
        onClick = { relayOpen.value = true },
    )
    TailscaleDivider()
    TailscaleSettingRow(
        labelRes = Res.string.tailscale_auto_update_runtime,
        checked = overview.autoUpdateEnabled,
        enabled = editable,
        onCheckedChange = remember(onRequestConfirmation, autoUpdateLabel, controller) {
            { checked: Boolean ->
                onRequestConfirmation(autoUpdateLabel) {
                    controller.setAutoUpdate(checked)
                }
            }
        },
    )
}


// Picking an entry closes the exit node picker before asking for confirmation.
@Composable
private fun ColumnScope.ExitNodeItems(
    editable: Boolean,
    onRequestConfirmation: (String, () -> Unit) -> Unit,
    exitLabel: String,
    controller: TailscaleController,
    overview: TailscaleOverview,
    exitOpen: MutableState<Boolean>,
) {
    // The picker is closed before confirmation is asked, so it stays closed even if the change is
    // declined.
    TailscaleNavigationRow(
        labelRes = Res.string.tailscale_exit_node_none,
        enabled = editable,
        onClick = remember(onRequestConfirmation, exitLabel, controller) {
            {
                exitOpen.value = false
                onRequestConfirmation(exitLabel) { controller.setExitNode(null) }
            }
        },
    )
    overview.exitNodeOptions.forEach { (node, label) ->
        TailscaleDivider()
        AppTextButton(
            enabled = editable,
            onClick = remember(onRequestConfirmation, exitLabel, controller, node) {
                {
                    exitOpen.value = false
                    onRequestConfirmation(exitLabel) { controller.setExitNode(node) }
                }
            },
            modifier = Modifier.fillMaxWidth(),
        ) { Text(label, modifier = Modifier.fillMaxWidth()) }
    }
}

/**
 * Closes the exit picker first, then asks for confirmation before toggling local access to the new
 * checked value.
 */
@Composable
private fun ColumnScope.LocalAccessItem(
    overview: TailscaleOverview,
    editable: Boolean,
    onRequestConfirmation: (String, () -> Unit) -> Unit,
    lanLabel: String,
    controller: TailscaleController,
    exitOpen: MutableState<Boolean>,
) {
    TailscaleSettingRow(
        labelRes = Res.string.tailscale_exit_node_local_access,
        checked = overview.exitNodeLocalAccess,
        enabled = editable,
        onCheckedChange = remember(onRequestConfirmation, lanLabel, controller) {
            { checked: Boolean ->
                exitOpen.value = false
                onRequestConfirmation(lanLabel) {
                    controller.toggle(
                        TailscaleFeature.EXIT_NODE_LOCAL_ACCESS,
                        checked,
                    )
                }
            }
        },
    )
}

/**
 * Builds a lambda that clears the routes flag and then calls onAddRoute; nothing happens until the
 * returned lambda is invoked.
 */
private fun onCloseRoutesAndAdd(
    onAddRoute: () -> Unit,
    routesOpen: MutableState<Boolean>,
): () -> Unit = {
    routesOpen.value = false
    onAddRoute()
}

// Body of the routes sheet: the advertised routes (or an empty notice), the draft field
// for a new route and a message when the draft is not a valid CIDR.
@Composable
private fun TailscaleSheetContent(
    overview: TailscaleOverview,
    value: String,
    onChange: (String) -> Unit,
    enabled: Boolean,
    onRemove: (TailscaleRoute) -> Unit,
    routesOpen: MutableState<Boolean>
) {
    // An empty route list shows a notice instead of an empty group.
    if (overview.advertisedRoutes.isEmpty()) {
        Text(stringResource(Res.string.tailscale_no_routes), color = UnraidTheme.colors.textSecondary)
    } else {
        TailscaleGroup {
            // Dividers go before every row except the first.
            overview.advertisedRoutes.forEachIndexed { index, item ->
                if (index > 0) TailscaleDivider()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 6.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(item.cidr, fontSize = 15.sp)
                        // Each row's status line is chosen from its approved flag.
                        Text(
                            stringResource(
                                if (item.approved) Res.string.tailscale_route_approved
                                else Res.string.tailscale_route_pending
                            ),
                            color = UnraidTheme.colors.textSecondary,
                            fontSize = 12.sp
                        )
                    }
                    // Remove closes the routes sheet and passes the whole route object, not just
                    // its cidr, to onRemove.
                    AppTextButton(
                        onClick = { removeRouteClicked(onRemove, item, routesOpen) },
                        enabled = enabled,
                        content = {
                            Text(
                                stringResource(Res.string.tailscale_remove_route),
                                color = MaterialTheme.colorScheme.error,
                                fontSize = 13.sp
                            )
                        }
                    )
                }
            }
        }
    }
    TailscaleDraftField(
        stringResource(Res.string.tailscale_add_route_placeholder),
        value,
        onChange,
        enabled
    )
    if (value.isNotBlank() && !isValidTailscaleCidr(value)) {
        Text(
            stringResource(Res.string.tailscale_invalid_route),
            color = UnraidTheme.colors.statusCritical,
            fontSize = 13.sp
        )
    }
}

/**
 * Offers a "none" button plus one button per port option, in list order. Each closes the sheet
 * before asking confirmation, then sets that port or null.
 */
@Composable
private fun ColumnScope.FunnelSheetContent(
    overview: TailscaleOverview,
    controller: TailscaleController,
    editable: Boolean,
    funnelOpen: MutableState<Boolean>,
    funnelLabel: String,
    onRequestConfirmation: (String, () -> Unit) -> Unit,
) {
    AppTextButton(
        onClick = {
            funnelOpen.value = false
            onRequestConfirmation(funnelLabel) { controller.setFunnelPort(null) }
        },
        enabled = editable,
    ) {
        Text(stringResource(Res.string.tailscale_funnel_none))
    }

    overview.funnelPortOptions.forEach { port ->
        AppTextButton(
            onClick = {
                funnelOpen.value = false
                onRequestConfirmation(funnelLabel) { controller.setFunnelPort(port) }
            },
            enabled = editable,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(port.toString(), modifier = Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun ColumnScope.RelaySheetContent(
    controller: TailscaleController,
    editable: Boolean,
    relayOpen: MutableState<Boolean>,
    relayLabel: String,
    relayDraft: MutableState<String>,
    onRequestConfirmation: (String, () -> Unit) -> Unit,
) {
    val relay = relayDraft.value
    // A blank draft or an integer in 0..65535 counts as valid. For example, "70000" disables Save,
    // while "" keeps it enabled.
    val relayValid = relay.isBlank() || relay.toIntOrNull()?.let { it in 0..65535 } == true
    // The draft is read again on click; blank text parses to null, so saving an empty field clears
    // the relay port. The sheet closes before confirmation is requested.
    AppPrimaryButton(
        onClick = {
            val port = relayDraft.value.toIntOrNull()
            relayOpen.value = false
            onRequestConfirmation(relayLabel) { controller.setRelayPort(port) }
        },
        enabled = editable && relayValid,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(stringResource(Res.string.tailscale_save))
    }
}

/**
 * Lists routes in the given order. Each remove button closes the sheet and then calls
 * onRemoveRoute with the cidr, with no confirmation step.
 */
@Composable
private fun ColumnScope.RoutesSheetContent(
    routes: List<TailscaleRoute>,
    onRemoveRoute: (String) -> Unit,
    routesOpen: MutableState<Boolean>,
    editable: Boolean,
) {
    routes.forEach { route ->
        TailscaleListRow {
            Text(route.cidr)
            AppTextButton(
                onClick = {
                    routesOpen.value = false
                    onRemoveRoute(route.cidr)
                },
                enabled = editable,
            ) {
                Text(stringResource(Res.string.tailscale_remove))
            }
        }
    }
}

@Composable
private fun ColumnScope.RelayPortField(
    relayDraft: MutableState<String>,
    relayLabel: String,
    editable: Boolean,
) {
    val relay = relayDraft.value
    // Edits are reduced to digits and cut to five characters. For example, "12a34" becomes "1234"
    // and "1234567" becomes "12345", so signs and spaces never reach the draft through this field.
    TailscaleDraftField(
        label = relayLabel,
        value = relay,
        onValueChange = { relayDraft.value = it.filter { char -> char.isDigit() }.take(5) },
        enabled = editable,
    )

    // With only digits allowed, this message fires for values above 65535, such as "70000"; a
    // blank field shows no message.
    if (!relay.isBlank() && relay.toIntOrNull()?.let { it in 0..65535 } != true) {
        Text(
            text = stringResource(Res.string.tailscale_invalid_port),
            color = UnraidTheme.colors.statusCritical,
            fontSize = 13.sp,
        )
    }
}

/** Closes the routes sheet and asks to remove the route. */
private fun removeRouteClicked(onRemove: (TailscaleRoute) -> Unit, item: TailscaleRoute, routesOpen: MutableState<Boolean>) {
    // The routes flag is cleared before onRemove runs.
    routesOpen.value = false
    onRemove(item)
}

/** An IPv4 or IPv6 CIDR: an address, a slash and a prefix length within the address family's bits. */
internal fun isValidTailscaleCidr(value: String): Boolean {
    val parts = value.trim().split('/')
    if (parts.size != 2) return false
    // A prefix that doesn't parse as an Int rejects the value. A negative prefix parses but then
    // fails the range check below.
    val prefix = parts[1].toIntOrNull() ?: return false
    val address = parts[0]
    // A colon anywhere in the address selects the IPv6 rules; otherwise IPv4 applies.
    return if (':' in address) {
        // IPv6 requires a prefix in 0..128, only hex digits and colons, and 2 to 7 colons. For
        // example, "fd7a:115c:a1e0::/48" has four colons and passes, and "::/0" has two and
        // passes.
        prefix in 0..128 && address.all { it.isDigit() || it.lowercaseChar() in 'a'..'f' || it == ':' } && address.count { it == ':' } in 2..7
    } else {
        // Splitting on dots must yield exactly four parts, so "10.0.0/8" is rejected.
        val octets = address.split('.')
        prefix in 0..32 && octets.size == 4 && octets.all { octet -> octet.toIntOrNull()?.let { it in 0..255 } == true && octet.length <= 3 }
    }
}
