/*
 * Emits the list rows for one selected Tailscale tab into a LazyListScope, in a fixed order:
 * heading, then error/loading/empty rows, then the tab's own content, then a progress row, then an
 * update button. Every row reads the current TailscaleUiState through `state.value`, so rows
 * recompose when the controller publishes a new state. User actions take one of two paths. Some go
 * straight to a TailscaleController method, while others only write a MutableState flag (pending
 * confirmation, route removal, discard, sign set) for a dialog outside this function to act on.
 */
package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import com.talmeza.shared.domain.tailscale.TailscaleOverview
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.action_cancel
import melnoto.composeapp.generated.resources.empty_title
import melnoto.composeapp.generated.resources.ic_home_lock
import melnoto.composeapp.generated.resources.plugin_update_plugin_now
import melnoto.composeapp.generated.resources.tailscale_devices_title
import melnoto.composeapp.generated.resources.tailscale_empty_status
import melnoto.composeapp.generated.resources.tailscale_plugin_versions
import melnoto.composeapp.generated.resources.tailscale_settings
import melnoto.composeapp.generated.resources.tailscale_tab_connection
import melnoto.composeapp.generated.resources.tailscale_tailnet_lock_title

/*
 * Builds the LazyColumn items for the selected Tailscale tab: the tab heading, error, loading
 * and empty rows, the per-tab content and the plugin update button.
 */
private fun androidx.compose.foundation.lazy.LazyListScope.tailscaleLazyContent(
    tab: TailscaleTab,
    overview: TailscaleOverview?,
    pluginManagementContent: (@Composable LazyItemScope.() -> Unit)?,
    hasData: Boolean,
    pluginUpdateAvailable: Boolean,
    controller: TailscaleController,
    state: State<TailscaleUiState>,
    confirmDiscardSettings: MutableState<Boolean>,
    onRequestWebGuiAccess: () -> Unit,
    serverName: String,
    routeDraft: MutableState<String>,
    addRouteLabel: String,
    pendingConfirmation: MutableState<PendingConfirmation?>,
    pendingRouteRemoval: MutableState<String?>,
    maintenanceOpen: MutableState<Boolean>,
    onOpenWebUrl: (String) -> Unit,
    confirmSignNodes: MutableState<Set<String>>,
    pageScope: CoroutineScope,
    lists: List<Any?>,
) {
    // The connection overview and the plugin management content bring their own heading.
    if (!(tab == TailscaleTab.CONNECTION && overview != null || tab == TailscaleTab.INFO && pluginManagementContent != null)) {
        // The refresh callback is wrapped in `remember(controller)`, so the same bound reference
        // is reused across recompositions and is rebuilt only when the controller instance
        // changes. The spinner shows while this tab is in `loadingTabs`.
        item {
            TailscaleHeading(
                title = stringResource(
                    when (tab) {
                        TailscaleTab.CONNECTION -> Res.string.tailscale_tab_connection
                        TailscaleTab.SETTINGS -> Res.string.tailscale_settings
                        TailscaleTab.STATUS -> Res.string.tailscale_devices_title
                        TailscaleTab.LOCK -> Res.string.tailscale_tailnet_lock_title
                        TailscaleTab.INFO -> Res.string.tailscale_plugin_versions
                    },
                ),
                onRefresh = remember(controller) { controller::refresh },
                isRefreshing = tab in state.value.loadingTabs,
                icon = if (tab == TailscaleTab.LOCK) {
                    // Only the LOCK heading gets an icon.
                    Res.drawable.ic_home_lock
                } else {
                    null
                },
                actions = if (tab == TailscaleTab.SETTINGS && state.value.settingsDirty) {
                    {
                        // This Cancel button appears only on SETTINGS with unsaved changes. It
                        // does not discard the draft itself; it only raises
                        // `confirmDiscardSettings`. It is disabled while any action is running.
                        AppTextButton(
                            onClick = { confirmDiscardSettings.value = true },
                            enabled = !state.value.actionInProgress,
                        ) {
                            Text(stringResource(Res.string.action_cancel))
                        }
                    }
                } else {
                    null
                },
            )
        }
    }
    // INFO skips these generic status rows. Its error is shown inside the INFO branch, and only
    // when no plugin content replaces it.
    if (tab != TailscaleTab.INFO) {
        state.value.errors[tab]?.let { error ->
            item {
                ErrorCard(
                    error = error,
                    onRetry = controller::refresh,
                    onAction = onRequestWebGuiAccess,
                )
            }
        }
        // Loading and empty rows are mutually exclusive, but an error can appear together with the
        // loading row. For example, with no data, a loading tab and an old error, the rows are
        // ErrorCard then LoadingCard. With no data, not loading and an error, only the ErrorCard
        // appears.
        if (!hasData && tab in state.value.loadingTabs) {
            item { LoadingCard() }
        }
        if (!hasData && tab !in state.value.loadingTabs && state.value.errors[tab] == null) {
            item {
                EmptyCard(
                    title = stringResource(Res.string.empty_title),
                    message = stringResource(Res.string.tailscale_empty_status),
                )
            }
        }
    }
    when (tab) {
        // The connection card is added only once an overview exists. Before that, the tab shows
        // just its heading and status rows.
        TailscaleTab.CONNECTION -> overview?.let { data ->
            item {
                // Toggling the connection does not call `setConnection` here. It stores a
                // PendingConfirmation, titled with the server name, that carries the call to run
                // later. Removing a route likewise only records the subnet in
                // `pendingRouteRemoval`.
                TailscaleConnectionCard(
                    overview = data,
                    visible = true,
                    showError = false,
                    actionInProgress = state.value.actionInProgress,
                    selectedExitNode = state.value.selectedExitNode,
                    autoExitNodeDisabledForLan = state.value.autoExitNodeDisabledForLan,
                    routeDraft = routeDraft.value,
                    accessRoutesEnabled = state.value.accessRoutesEnabled,
                    lanSubnet = state.value.useLanSubnet,
                    onToggle = { value ->
                        pendingConfirmation.value = PendingConfirmation(
                            title = serverName,
                            isStart = value,
                            setAction = true,
                        ) { controller.setConnection(value) }
                    },
                    onLoginServerChange = controller::setLoginServer,
                    onSaveLoginServer = controller::testAndSaveLoginServer,
                    onRouteDraftChange = { routeDraft.value = it },
                    exitNodePeers = data.status?.exitNodeCandidates().orEmpty(),
                    addRouteLabel = addRouteLabel,
                    onExitNodeSelected = controller::selectExitNode,
                    onAccessRoutesToggle = controller::setAccessRoutes,
                    onLanSubnetToggle = controller::setUseLanSubnet,
                    onRemoveRoute = { subnet -> pendingRouteRemoval.value = subnet },
                    onAddRoute = { subnet ->
                        if (controller.addRoute(subnet)) {
                            // The draft is cleared only when `addRoute` returns true, so a
                            // rejected subnet stays in the field for editing.
                            routeDraft.value = ""
                        }
                    },
                )
            }
        }

        // Settings render from the editable draft, not from saved settings, and nothing is shown
        // until a draft exists. The maintenance section's open flag lives in caller-owned state,
        // so it survives item recomposition.
        TailscaleTab.SETTINGS -> state.value.settingsDraft?.let { draft ->
            item {
                TailscaleSettingsCard(
                    settings = draft,
                    actionInProgress = state.value.actionInProgress,
                    maintenanceOpen = maintenanceOpen.value,
                    onUpdate = controller::updateSettings,
                    onAuthenticate = controller::authenticate,
                    onSaveSettings = controller::saveSettings,
                    onToggleMaintenance = { maintenanceOpen.value = !maintenanceOpen.value },
                    onRunMaintenance = controller::runMaintenance,
                )
            }
        }

        // The devices card is added unconditionally, unlike the other tabs' content.
        TailscaleTab.STATUS -> item {
            TailscaleDevicesCard(
                nodes = state.value.nodes,
                actionInProgress = state.value.actionInProgress,
                onNetcheck = controller::globalNetcheck,
                onLogsExport = controller::exportLogs,
                onPing = controller::ping,
                onNetcheckNode = controller::netcheck,
                onFetchPingReport = controller::fetchPingReport,
            )
        }

        TailscaleTab.LOCK -> {
            // The lock card needs `info`; without it the LOCK tab has no content row.
            state.value.info?.let { info ->
                item {
                    TailscaleLockCard(
                        info = info,
                        actionInProgress = state.value.actionInProgress,
                        pluginTailnetLockCidIgnored = false,
                        onOpenWebUrl = onOpenWebUrl,
                        onDisable = controller::disableTailnetLock,
                        onSign = { devIds, force ->
                            if (force && devIds != confirmSignNodes.value) {
                                // Forced signing takes two steps. A first forced request with a
                                // new set of device IDs only stores that set. Repeating it with
                                // the same set, or any non-forced request, clears the set and
                                // signs. For example, a forced {a} stores {a}, and a second forced
                                // {a} calls `signFailedNodes({a}, true)`.
                                confirmSignNodes.value = devIds
                            } else {
                                confirmSignNodes.value = emptySet()
                                controller.signFailedNodes(devIds, force)
                            }
                        },
                        allowService = controller::tailnetLockAllowService,
                    )
                }
            }
        }

        TailscaleTab.INFO -> {
            item {
                // Plugin management content, when given, takes the place of both the heading and
                // the INFO error card.
                if (pluginManagementContent != null) {
                    pluginManagementContent()
                } else {
                    state.value.errors[tab]?.let { error ->
                        ErrorCard(
                            error = error,
                            onRetry = controller::refresh,
                            onAction = onRequestWebGuiAccess,
                        )
                    }
                }
            }
            // Info details are appended whenever `info` is present, whether or not plugin content
            // was shown.
            state.value.info?.let { info ->
                item { TailscaleInfoDetails(info = info) }
            }
        }
    }
    // This progress row is separate from the data-loading row above. It appears on every tab while
    // any action is in progress.
    if (state.value.actionInProgress) {
        item { LoadingCard() }
    }
    // The update button is never shown on INFO, since the plugin content appears there instead. It
    // also requires plugin management content to exist.
    if (tab != TailscaleTab.INFO && pluginUpdateAvailable && pluginManagementContent != null) {
        item {
            AppTextButton(
                onClick = remember(controller, pageScope, lists) { {
                    runPluginUpdate(controller, pageScope, lists)
                } },
            ) {
                Text(stringResource(Res.string.plugin_update_plugin_now))
            }
        }
    }
}
