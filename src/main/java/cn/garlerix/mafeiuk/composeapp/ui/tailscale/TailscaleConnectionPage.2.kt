package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.talmeza.shared.domain.tailscale.TailscaleFeature
import com.talmeza.shared.domain.tailscale.TailscaleOverview
import org.jetbrains.compose.resources.stringResource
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

/**
 * These getters and setters read and write the MutableState directly. Writing true to an open flag
 * is what shows the matching dialog in the caller.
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
    // Each row shows the overview's current value rather than local state. After a toggle the
    // switch changes only once a new overview arrives, and a declined confirmation leaves it as it
    // was.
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
    // With pending routes, the row shows only the pending count and hides the total. Example: 5
    // routes with 2 unapproved shows the pending text with 2; all 5 approved shows the count text
    // with 5.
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
        checked = overview.publicFunnelEnabled,
        enabled = editable,
        helpText = Res.string.tailscale_funnel_description,
        onCheckedChange = { value ->
            onRequestConfirmation(funnelLabel) { controller.toggle(TailscaleFeature.FUNNEL, value) }
        },
    )
    TailscaleDivider()

    TailscaleSettingRow(
        label = Res.string.tailscale_use_tailscale_relay,
        checked = overview.usesTailscaleRelay,
        enabled = editable,
        helpText = Res.string.tailscale_relay_description,
        onCheckedChange = { value ->
            onRequestConfirmation(relayLabel) { controller.toggle(TailscaleFeature.RELAY, value) }
        },
    )
}

/**
 * The scope parameter is passed in but the body never reads it.
 */
@Composable
private fun TailscaleSectionAdvertiseRelay(
    manualRelayConfigured: Boolean,
    relayOpen: MutableState<Boolean>,
    relayDraft: MutableState<String>,
    scope: ColumnScope,
) {
    // When a manual relay is already configured, the label says so, but the row still opens the
    // same editor with a blank draft.
    val manualRelayLabel = if (manualRelayConfigured) {
        Res.string.tailscale_manual_relay_configured
    } else {
        Res.string.tailscale_advertise_relay
    }
    TailscaleNavigationRow(
        label = manualRelayLabel,
        value = stringResource(Res.string.tailscale_advertise_relay_description),
        onClick = {
            relayDraftValue(relayDraft, "")
            relayOpenValue(relayOpen, true)
        },
    )
}
