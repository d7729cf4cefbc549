package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppRuntime
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiResolver
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppRoute
import cn.garlerix.mafeiuk.composeapp.ui.users.UserManagementController
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction
import com.talmeza.shared.domain.docker.DockerBatchUpdateScope
import com.talmeza.shared.domain.entitlement.ProFeature
import com.talmeza.shared.domain.navigation.HomeShortcut
import com.talmeza.shared.domain.server.ServerProfile
import kotlinx.coroutines.CoroutineScope

private fun openAppsShortcut(
    composeAppsTitle: String,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    coroutineScope: CoroutineScope,
    navController: NavHostController,
) {
    openAndroidHomeShortcut(
        shortcut = HomeShortcut.APPS,
        title = composeAppsTitle,
        appState = appState,
        actionSource = actionSource,
        coroutineScope = coroutineScope,
        navController = navController,
    )
}

/**
 * Maps each confirmation request type to one runtime call, so adding a request subtype makes this
 * when non-exhaustive and it will not compile until it is handled.
 */
private fun confirmAppAction(
    openActionConfirmation: (AppActionConfirmationRequest, () -> Unit) -> Unit,
    request: AppActionConfirmationRequest,
    pageRuntime: CommonAppRuntime,
) {
    // The actual operation runs only inside the confirmation callback; nothing is sent to the
    // server until the user confirms.
    openActionConfirmation(request) {
        when (request) {
            is AppActionConfirmationRequest.Docker -> pageRuntime.controlDockerContainer(request.containerId, request.action)
            is AppActionConfirmationRequest.DockerBatchUpdate -> when (request.scope) {
                is DockerBatchUpdateScope.Selected -> pageRuntime.updateSelectedDockerContainers()
                DockerBatchUpdateScope.All -> pageRuntime.updateAllDockerContainers()
            }
            is AppActionConfirmationRequest.Vm -> pageRuntime.controlVm(request.vmId, request.action)
            is AppActionConfirmationRequest.Array -> pageRuntime.setArrayState(request.desiredState)
            is AppActionConfirmationRequest.ServerDelete -> pageRuntime.deleteServer(request.serverId)
        }
    }
}

private fun requestWebGuiCredentialForServer(
    actionSource: CommonAppActionSource,
    route: AppRoute,
    server: ServerProfile,
) {
    // Reuse the route's pending action for this server (flagged), otherwise connect advanced features.
    val safeAction = (route as? AppRoute.Pro)
        ?.pendingWebGuiAction
        ?.takeIf { it.profileId == server.id }
        ?.let {
            // Only these four action types are re-issued with autoOpen = true, so the screen opens
            // again once the credential is supplied; any other pending action is passed through
            // unchanged.
            when (it) {
                is PendingWebGuiAction.OpenFileManager -> it.copy(autoOpen = true)
                is PendingWebGuiAction.OpenDockerCreate -> it.copy(autoOpen = true)
                is PendingWebGuiAction.OpenDockerEdit -> it.copy(autoOpen = true)
                is PendingWebGuiAction.OpenUsers -> it.copy(autoOpen = true)
                else -> it
            }
        }
        ?: PendingWebGuiAction.ConnectAdvancedFeatures(server.id)
    // A request is always issued; with no matching pending action, it falls back to
    // ConnectAdvancedFeatures for this server.
    actionSource.requestWebGuiCredential(safeAction)
}

private fun openDockerComposeCreate(
    activePageServer: ServerProfile?,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
) {
    // With no active server nothing happens, because the pending action needs a server id to
    // resume after the access check.
    activePageServer?.let { server ->
        runWithAndroidProAccess(
            actionSource = actionSource,
            feature = ProFeature.WEB_GUI_ACCESS,
            pendingAction = PendingWebGuiAction.OpenDockerCompose(server.id),
            navController = navController,
        ) {
            // Navigation happens only when Pro web GUI access is already granted; otherwise the
            // pending OpenDockerCompose action carries the intent forward.
            navController.navigate("docker/compose/create")
        }
    }
}

private fun openUsersWebGui(
    activePageServer: ServerProfile?,
    actionSource: CommonAppActionSource,
    appState: CommonAppState,
    navController: NavHostController,
    userManagementController: UserManagementController?,
    userName: String,
) {
    // With no active server the call is a no-op. The pending action is built with autoOpen = true
    // so the users screen reopens on the chosen user once credentials are ready.
    activePageServer?.let { server ->
        runWithAndroidWebGuiAccess(
            actionSource = actionSource,
            credentialUiState = appState.webGuiCredentialUiState,
            pendingAction = PendingWebGuiAction.OpenUsers(
                profileId = server.id,
                selectedUserName = userName,
                autoOpen = true,
            ),
            navController = navController,
            onReady = {
                userManagementController?.refresh()
            },
        )
    }
}

private fun requestVmConsole(
    pageState: CommonAppState,
    appState: CommonAppState,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionSource: CommonAppActionSource,
    id: String,
) {
    requestAndroidVmConsoleCredential(
        vmId = id,
        appState = if (pageState.activeServer == null) appState else pageState,
        resolver = vmConsoleResolver,
        scope = coroutineScope,
        requestCredential = actionSource::requestWebGuiCredential,
    )
}
