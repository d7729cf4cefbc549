/*
 * Groups, in one immutable value, the UI state a navigation route page reads: the active server
 * profile, one state object per feature area (auth, dashboard, array, shares, Docker, Compose,
 * notifications, VMs, servers, entitlement, WebGUI credentials), the selected Docker section and
 * any selected Docker container or VM domain.
 */
package cn.garlerix.mafeiuk.composeapp.ui.navigation

import cn.garlerix.mafeiuk.composeapp.ui.controller.WebGuiCredentialUiState
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerSection
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeUiState
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.EntitlementUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ArrayUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.AuthUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DashboardUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerStatsUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.NotificationsUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ServerListUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SharesUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.VmUiState

import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.vm.VmDomainSummary

import kotlinx.coroutines.flow.StateFlow

/**
 * Being a data class, it gets generated equals and copy over every constructor field;
 * dockerStatsUiState is held as a StateFlow rather than a snapshot, so equality compares the flow
 * object, not its current stats. The address may be omitted and then is null.
 */
internal data class RoutePageState(
    val activeServer: ServerProfile?,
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
    val serverUiState: ServerListUiState,
    val dockerDetailContainer: DockerContainerSummary?,
    val currentVmDetailDomain: VmDomainSummary?,
    val entitlementUiState: EntitlementUiState,
    val webGuiCredentialUiState: WebGuiCredentialUiState,
    val currentServerAddress: String? = null
)
