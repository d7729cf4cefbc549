package cn.garlerix.mafeiuk.composeapp.ui.app

import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterExecutionState
import cn.garlerix.mafeiuk.composeapp.ui.controller.WebGuiCredentialUiState
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerSection
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeUiState
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.EntitlementUiState
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferUiState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginManagementUiState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginTaskControllerState
import cn.garlerix.mafeiuk.composeapp.ui.terminal.TerminalWorkspaceState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ArrayUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.AuthUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DashboardUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerStatsUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.NotificationsUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ServerListUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SharesUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.VmUiState
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionState

import com.talmeza.shared.domain.navigation.BottomNavigationSettings
import com.talmeza.shared.domain.navigation.HomeShortcutSettings
import com.talmeza.shared.domain.server.ServerProfile

import kotlinx.coroutines.flow.StateFlow

/**
 * Snapshot of every UI state the shared app shell reads, gathered into one immutable value so a
 * screen gets a single object instead of many flows. The one exception is dockerStatsUiState,
 * which stays a StateFlow: copying this class does not capture its value, and readers must collect
 * it to see updates. Everything from entitlementUiState onward has a default, so those fields can
 * be left out when building the state. pluginManagementUiState defaults to isLoading = false, so
 * an empty plugin list reads as settled rather than loading. activeServer and currentServerAddress
 * are nullable and default to nothing, so the UI must handle having no server selected.
 */
data class CommonAppState(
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
    val pluginManagementUiState: PluginManagementUiState = PluginManagementUiState(isLoading = false),
    val pluginTaskState: PluginTaskControllerState = PluginTaskControllerState(),
    val applicationCenterExecutionState: ApplicationCenterExecutionState =
        ApplicationCenterExecutionState(),
    val currentServerAddress: String? = null,
)
