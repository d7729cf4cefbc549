package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import com.talmeza.shared.domain.tailscale.TailscaleFeature
import com.talmeza.shared.domain.tailscale.TailscaleOverview
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.tailscale_advertise_exit
import melnoto.composeapp.generated.resources.tailscale_auto_update_runtime
import melnoto.composeapp.generated.resources.tailscale_exit_node_local_access
import melnoto.composeapp.generated.resources.tailscale_exit_node_none
import melnoto.composeapp.generated.resources.tailscale_funnel_port
import melnoto.composeapp.generated.resources.tailscale_not_set
import melnoto.composeapp.generated.resources.tailscale_relay_port

/**
 * Every change here goes through onRequestConfirmation with a label, and rows are disabled when
 * editable is false.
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
    TailscaleSettingRow(
        labelRes = Res.string.tailscale_advertise_exit,
        checked = overview.advertisesExitNode,
        enabled = editable,
        onCheckedChange = remember(onRequestConfirmation, advertiseExitLabel, controller) {
            { checked: Boolean ->
                onRequestConfirmation(advertiseExitLabel) {
                    // Runs only if the confirmation is accepted; the switch itself shows
                    // overview.advertisesExitNode, so it changes state only once the overview
                    // reflects the new value.
                    controller.setAdvertiseExitNode(checked)
                }
            }
        },
    )
    // The funnel port row and its divider appear only when there are port options to choose from.
    if (overview.funnelPortOptions.isNotEmpty()) {
        TailscaleDivider()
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
                    // The auto-update switch is also changed only through the confirmed action.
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
    TailscaleNavigationRow(
        labelRes = Res.string.tailscale_exit_node_none,
        enabled = editable,
        onClick = remember(onRequestConfirmation, exitLabel, controller) {
            {
                // The picker is closed first, so the confirmation prompt is not shown on top of an
                // open exit node list.
                exitOpen.value = false
                // Passing null clears the exit node rather than choosing one.
                onRequestConfirmation(exitLabel) { controller.setExitNode(null) }
            }
        },
    )
    // Each option is a pair of node and display label; node is a remember key, so every row keeps
    // a click handler bound to its own node.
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
                // Closes the exit node picker first, then applies the toggle only after
                // confirmation, the same order as the exit node rows.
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
 * Closes the routes sheet before starting the add flow, so the add screen does not open beneath
 * it.
 */
private fun onCloseRoutesAndAdd(
    onAddRoute: () -> Unit,
    routesOpen: MutableState<Boolean>,
): () -> Unit = {
    routesOpen.value = false
    onAddRoute()
}
