package cn.garlerix.mafeiuk.composeapp.ui.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterExecutionState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginManagementUiState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginTaskControllerState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerStatsUiState
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionState

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shared idle flows that start from default states; each one is allocated once per process and not
 * per composition.
 */
private val IdleWebGuiCredentialAcquisitionState =
    MutableStateFlow(WebGuiCredentialAcquisitionState())

private val IdlePluginManagementUiState =
    MutableStateFlow(PluginManagementUiState(isLoading = false))

private val IdlePluginTaskControllerState =
    MutableStateFlow(PluginTaskControllerState())

private val IdleApplicationCenterExecutionState =
    MutableStateFlow(ApplicationCenterExecutionState())

private val IdleDockerStatsUiState =
    MutableStateFlow(DockerStatsUiState())

private val IdleCurrentServerAddresses =
    MutableStateFlow<Map<String, String>>(emptyMap())

/**
 * Collects every source flow into Compose state, so a change in any one of them recomposes the
 * callers of this function.
 */
@Composable
internal fun rememberCommonAppState(source: CommonAppStateSource): CommonAppState {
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
    // Resolves the active profile by id; yields null when no profile matches, including when
    // activeServerId is unset.
    val activeServerProfile = serverState.value.serverProfiles
        .firstOrNull { it.id == serverState.value.activeServerId }
    // Looks up the address by the active profile id; no active profile or no map entry gives null.
    val currentServerAddress =
        activeServerProfile?.id?.let(currentServerAddresses.value::get)
    // Hides the address while disconnected, so the UI never shows a stale address for a lost
    // connection.
    val connectedServerAddress =
        currentServerAddress.takeIf { isConnected.value }

    // Passes the docker stats flow itself, not a collected value, so stats updates reach only the
    // screens that collect it and do not recompose this whole state.
    return CommonAppState(
        isConnected = isConnected.value,
        serverState = serverState.value,
        authState = authState.value,
        dashboardState = dashboardState.value,
        arrayState = arrayState.value,
        sharesState = sharesState.value,
        dockerState = dockerState.value,
        dockerStatsState = source.dockerStatsUiState,
        dockerComposeState = dockerComposeState.value,
        dockerSection = dockerSection.value,
        notificationsState = notificationsState.value,
        vmState = vmState.value,
        bottomNavigationSettings = bottomNavigationSettings.value,
        homeShortcutSettings = homeShortcutSettings.value,
        activeServerProfile = activeServerProfile,
        entitlementState = entitlementState.value,
        webGuiCredentialState = webGuiCredentialState.value,
        webGuiCredentialAcquisitionState =
            webGuiCredentialAcquisitionState.value,
        terminalState = terminalState.value,
        fileTransferState = fileTransferState.value,
        pluginState = pluginState.value,
        pluginTaskState = pluginTaskState.value,
        applicationCenterExecutionState =
            applicationCenterExecutionState.value,
        currentServerAddress = connectedServerAddress
    )
}
