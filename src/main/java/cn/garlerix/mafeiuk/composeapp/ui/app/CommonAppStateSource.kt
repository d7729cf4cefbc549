/*
 * Declares the read-only StateFlow streams that app-level UI collects for shared state: connection
 * and auth status, the server list, navigation and shortcut settings, and one state stream per
 * feature area. Implementers must supply most properties. Six have getters that return a shared
 * Idle value, so an implementation overrides only the streams it actually backs. Nothing here
 * mutates state; changes reach consumers only through emissions on these flows.
 */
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

import kotlinx.coroutines.flow.StateFlow

/**
 * Every member is a StateFlow, so each one always holds a current value that a collector reads as
 * soon as it subscribes.
 */
internal interface CommonAppStateSource {
    val isConnected: StateFlow<Boolean>
    val authUiState: StateFlow<AuthUiState>
    val serverUiState: StateFlow<ServerListUiState>
    /**
     * Unless overridden, every read returns IdleCurrentServerAddresses, so an implementation that
     * does not track server addresses needs no extra code.
     */
    val currentServerAddresses: StateFlow<Map<String, String>>
        get() = IdleCurrentServerAddresses
    val bottomNavigationSettings: StateFlow<BottomNavigationSettings>
    val homeShortcutSettings: StateFlow<HomeShortcutSettings>

    val dashboardUiState: StateFlow<DashboardUiState>
    val arrayUiState: StateFlow<ArrayUiState>
    val sharesUiState: StateFlow<SharesUiState>
    val dockerUiState: StateFlow<DockerUiState>
    /**
     * Falls back to IdleDockerStatsUiState when an implementation does not back container
     * statistics.
     */
    val dockerStatsUiState: StateFlow<DockerStatsUiState>
        get() = IdleDockerStatsUiState
    val webGuiCredentialUiState: StateFlow<WebGuiCredentialUiState>
    val webGuiCredentialAcquisitionState: StateFlow<WebGuiCredentialAcquisitionState>
        get() = IdleWebGuiCredentialAcquisitionState
    /**
     * The plugin streams work like the credential-acquisition and application-center ones: each
     * defaults to a shared Idle flow and needs overriding only where the implementation backs that
     * feature.
     */
    val pluginManagementUiState: StateFlow<PluginManagementUiState>
        get() = IdlePluginManagementUiState
    val pluginTaskState: StateFlow<PluginTaskControllerState>
        get() = IdlePluginTaskControllerState
    val entitlementUiState: StateFlow<EntitlementUiState>
    val applicationCenterExecutionState: StateFlow<ApplicationCenterExecutionState>
        get() = IdleApplicationCenterExecutionState
    val dockerComposeUiState: StateFlow<DockerComposeUiState>
    val notificationsUiState: StateFlow<NotificationsUiState>
    val vmUiState: StateFlow<VmUiState>
    val fileTransferState: StateFlow<FileTransferUiState>
    val terminalWorkspaceState: StateFlow<TerminalWorkspaceState>
    val dockerSection: StateFlow<DockerSection>
}
