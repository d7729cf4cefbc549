/*
 * Gathers the screen-level UI states from a CommonAppStateSource into one immutable CommonAppState
 * snapshot for composables. rememberCommonAppState collects each source flow as Compose state, so
 * an emission from any of them recomposes the caller and builds a fresh snapshot. It also derives
 * the active server profile and its address, and exposes the address only while the session counts
 * as connected. Docker stats pass through as a flow rather than a value. The top-level Idle flows
 * hold initial default values built with each state type's defaults.
 */
package cn.garlerix.mafeiuk.composeapp.ui.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterExecutionState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginManagementUiState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginTaskControllerState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerStatsUiState
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionState
import kotlinx.coroutines.flow.MutableStateFlow
import cn.garlerix.mafeiuk.composeapp.ui.controller.WebGuiCredentialUiState
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerSection
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeUiState
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.EntitlementUiState
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferUiState
import cn.garlerix.mafeiuk.composeapp.ui.terminal.TerminalWorkspaceState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ArrayUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.AuthUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DashboardUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.NotificationsUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ServerListUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SharesUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.VmUiState
import com.talmeza.shared.domain.navigation.BottomNavigationSettings
import com.talmeza.shared.domain.navigation.HomeShortcutSettings
import com.talmeza.shared.domain.server.ServerProfile
import kotlinx.coroutines.flow.StateFlow

/**
 * Each Idle flow is a single top-level instance, so every reader shares the same object and sees
 * any value later written into it.
 */
internal val IdleWebGuiCredentialAcquisitionState =
    MutableStateFlow(WebGuiCredentialAcquisitionState())

/**
 * initialLoading is false here, the same value as the CommonAppState default for this field.
 */
internal val IdlePluginManagementUiState =
    MutableStateFlow(PluginManagementUiState(initialLoading = false))

internal val IdlePluginTaskControllerState =
    MutableStateFlow(PluginTaskControllerState())

internal val IdleApplicationCenterExecutionState =
    MutableStateFlow(ApplicationCenterExecutionState())

internal val IdleDockerStatsUiState =
    MutableStateFlow(DockerStatsUiState())

/**
 * Starts empty, so any address lookup by profile id against this map yields null.
 */
internal val IdleCurrentServerAddresses =
    MutableStateFlow<Map<String, String>>(emptyMap())

/**
 * Must run inside composition, and the collectAsState calls should stay unconditional and in a
 * fixed order, because each one keeps its subscription in composition slots tied to its call
 * position.
 */
@Composable
internal fun rememberCommonAppState(source: CommonAppStateSource): CommonAppState {
    // Reading .value of these collected states below makes this function recompose whenever any of
    // the flows emits.
    val isConnected = source.isConnected.collectAsState()
    val currentServerAddresses = source.currentServerAddresses.collectAsState()
    val serverState = source.serverUiState.collectAsState()
    val authState = source.authUiState.collectAsState()
    val dashboardState = source.dashboardUiState.collectAsState()
    val arrayState = source.arrayUiState.collectAsState()
    val sharesState = source.sharesUiState.collectAsState()
    val dockerState = source.dockerUiState.collectAsState()
    val dockerComposeState = source.dockerComposeUiState.collectAsState()
    val dockerSection = source.dockerSection.collectAsState()
    val notificationsState = source.notificationsUiState.collectAsState()
    val vmState = source.vmUiState.collectAsState()
    val bottomNavigationSettings = source.bottomNavigationSettings.collectAsState()
    val homeShortcutSettings = source.homeShortcutSettings.collectAsState()
    val entitlementState = source.entitlementUiState.collectAsState()
    val webGuiCredentialState = source.webGuiCredentialUiState.collectAsState()
    val webGuiCredentialAcquisitionState =
        source.webGuiCredentialAcquisitionState.collectAsState()
    val terminalState = source.terminalWorkspaceState.collectAsState()
    val fileTransferState = source.fileTransferState.collectAsState()
    val pluginState = source.pluginManagementUiState.collectAsState()
    val pluginTaskState = source.pluginTaskState.collectAsState()
    val applicationCenterExecutionState =
        source.applicationCenterExecutionState.collectAsState()
    // Picks the first profile whose id equals activeServerId, or null when the list is empty or no
    // id matches.
    val activeServerProfile = serverState.value.serverProfiles
        .firstOrNull { it.id == serverState.value.activeServerId }
    // Looks up the address by the active profile's id, and stays null when there is no active
    // profile or the map has no entry for it.
    val currentServerAddress =
        activeServerProfile?.id?.let(currentServerAddresses.value::get)
    // Hides the address while disconnected, so with profiles [p1, p2], active id p2 and map {p2 ->
    // "host-b"}, the result is "host-b" only when isConnected is true and null otherwise.
    val connectedServerAddress =
        currentServerAddress.takeIf { isConnected.value }

    // dockerStatsUiState is passed as the flow itself and is not collected, so stats emissions do
    // not recompose this function. currentServerAddress receives the connection-gated value, not
    // the raw lookup.
    return CommonAppState(
        isConnected = isConnected.value,
        serverUiState = serverState.value,
        authUiState = authState.value,
        dashboardUiState = dashboardState.value,
        arrayUiState = arrayState.value,
        sharesUiState = sharesState.value,
        dockerUiState = dockerState.value,
        dockerStatsUiState = source.dockerStatsUiState,
        dockerComposeUiState = dockerComposeState.value,
        dockerSection = dockerSection.value,
        notificationsUiState = notificationsState.value,
        vmUiState = vmState.value,
        bottomNavigationSettings = bottomNavigationSettings.value,
        homeShortcutSettings = homeShortcutSettings.value,
        activeServer = activeServerProfile,
        entitlementUiState = entitlementState.value,
        webGuiCredentialUiState = webGuiCredentialState.value,
        webGuiCredentialAcquisitionState =
            webGuiCredentialAcquisitionState.value,
        terminalWorkspaceState = terminalState.value,
        fileTransferState = fileTransferState.value,
        pluginManagementUiState = pluginState.value,
        pluginTaskState = pluginTaskState.value,
        applicationCenterExecutionState =
            applicationCenterExecutionState.value,
        currentServerAddress = connectedServerAddress
    )
}

/**
 * Fields from entitlementUiState onward have defaults, so callers that build this directly can
 * leave them out. Equality compares every field, and for the stats field it compares the flow
 * reference rather than its current value.
 */
internal data class CommonAppState(
    val isConnected: Boolean,
    val serverUiState: ServerListUiState,
    val authUiState: AuthUiState,
    val dashboardUiState: DashboardUiState,
    val arrayUiState: ArrayUiState,
    val sharesUiState: SharesUiState,
    val dockerUiState: DockerUiState,
    val dockerStatsUiState: StateFlow<DockerStatsUiState>,
    val dockerComposeUiState: DockerComposeUiState,
    val dockerSection: DockerSection,
    val notificationsUiState: NotificationsUiState,
    val vmUiState: VmUiState,
    val bottomNavigationSettings: BottomNavigationSettings,
    val homeShortcutSettings: HomeShortcutSettings,
    val activeServer: ServerProfile?,
    val entitlementUiState: EntitlementUiState = EntitlementUiState(),
    val webGuiCredentialUiState: WebGuiCredentialUiState = WebGuiCredentialUiState(),
    val webGuiCredentialAcquisitionState: WebGuiCredentialAcquisitionState = WebGuiCredentialAcquisitionState(),
    val terminalWorkspaceState: TerminalWorkspaceState = TerminalWorkspaceState(),
    val fileTransferState: FileTransferUiState = FileTransferUiState(),
    val pluginManagementUiState: PluginManagementUiState = PluginManagementUiState(initialLoading = false),
    val pluginTaskState: PluginTaskControllerState = PluginTaskControllerState(),
    val applicationCenterExecutionState: ApplicationCenterExecutionState =
        ApplicationCenterExecutionState(),
    val currentServerAddress: String? = null,
)
