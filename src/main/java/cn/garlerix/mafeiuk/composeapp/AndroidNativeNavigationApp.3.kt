package cn.garlerix.mafeiuk.composeapp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppStateSource
import cn.garlerix.mafeiuk.composeapp.ui.common.AndroidLiquidOverlayHostState
import cn.garlerix.mafeiuk.composeapp.ui.common.AndroidRootLiquidOverlayHost
import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiResolver
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.requiredProFeature
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditAction
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditChromeState
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditCommand
import cn.garlerix.mafeiuk.composeapp.ui.screens.shouldShowSavedConnectionRecovery
import cn.garlerix.mafeiuk.composeapp.ui.terminal.TerminalWorkspaceRenderState
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.docker.DockerBatchUpdateScope
import kotlinx.coroutines.CoroutineScope

/**
 * These helpers only read or write the backing state's value, so every composable reading the same
 * state sees the change.
 */
private fun State<NavBackStackEntry?>.currentBackStackEntry(): NavBackStackEntry? = this.value

private fun MutableState<Boolean>.isSavedServersOpen(): Boolean = this.value

private fun MutableState<Boolean>.setSavedServersOpen(value: Boolean) {
    this.value = value
}

private fun MutableState<String?>.savedServersProfileId(): String? = this.value

private fun MutableState<String?>.setSavedServersProfileId(value: String?) {
    this.value = value
}

/**
 * Tells the server address controller the connection environment changed, then retries the session
 * only when nothing else is already recovering or choosing a server.
 */
private fun connectionEnvironmentChangedAndRetry(
    actionSource: CommonAppActionSource,
    appState: CommonAppState,
    savedServersOpenState: MutableState<Boolean>,
) {
    actionSource.serverAddressController?.connectionEnvironmentChanged()
    // Retry is skipped while the saved servers list is open, while a session restore is running,
    // or while authorization can be resumed, so it never competes with those flows. It also needs
    // the auth state to be one where saved connection recovery would be shown.
    if (
        !savedServersOpenState.isSavedServersOpen() &&
        !appState.authUiState.isRestoringSession &&
        !appState.authUiState.canResumeAuthorization &&
        shouldShowSavedConnectionRecovery(appState.authUiState.authState)
    ) {
        actionSource.serverAddressController?.retrySession()
    }
}

/**
 * Returns the current list of visible back stack entries held by the state.
 */
private fun State<List<NavBackStackEntry>>.visibleEntries(): List<NavBackStackEntry> = this.value

private fun MutableState<String?>.retainedTopLevelShellRoute(): String? = this.value

private fun MutableState<String?>.setRetainedTopLevelShellRoute(value: String?) {
    this.value = value
}

private fun MutableState<String?>.apiKeyHelpReturnTarget(): String? = this.value

private fun MutableState<String?>.setApiKeyHelpReturnTarget(value: String?) {
    this.value = value
}

private fun MutableState<String?>.apiKeyHelpServerAddress(): String? = this.value

private fun MutableState<String?>.setApiKeyHelpServerAddress(value: String?) {
    this.value = value
}

private fun MutableState<String>.apiKeyHelpValue(): String = this.value

private fun MutableState<String>.setApiKeyHelpValue(value: String) {
    this.value = value
}

private fun MutableState<String>.apiKeyHelpState(): String = this.value

private fun MutableState<String>.setApiKeyHelpState(value: String) {
    this.value = value
}

private fun MutableState<String?>.pendingApiKeyHelpAddress(): String? = this.value

private fun MutableState<String?>.setPendingApiKeyHelpAddress(value: String?) {
    this.value = value
}

private fun MutableState<String?>.pendingApiKeyHelpValue(): String? = this.value

private fun MutableState<String?>.setPendingApiKeyHelpValue(value: String?) {
    this.value = value
}

private fun MutableState<AppActionConfirmationRequest?>.actionConfirmationRequest(): AppActionConfirmationRequest? = this.value

private fun MutableState<AppActionConfirmationRequest?>.setActionConfirmationRequest(value: AppActionConfirmationRequest?) {
    this.value = value
}

private fun MutableState<() -> Unit>.actionConfirmationHandler(): () -> Unit = this.value

private fun MutableState<() -> Unit>.setActionConfirmationHandler(value: () -> Unit) {
    this.value = value
}

private fun MutableState<HomeDashboardEditChromeState>.homeEditChromeState(): HomeDashboardEditChromeState = this.value

private fun MutableState<HomeDashboardEditChromeState>.setHomeEditChromeState(value: HomeDashboardEditChromeState) {
    this.value = value
}

private fun MutableState<HomeDashboardEditCommand>.requestHomeEditAction(
    action: HomeDashboardEditAction,
    card: DashboardCard? = null,
) {
    // The id is bumped on every request so that repeating the same action with the same card still
    // produces a new command value that observers can react to.
    this.value = HomeDashboardEditCommand(
        id = this.value.id + 1L,
        action = action,
        card = card,
    )
}

/**
 * Stores the request and its handler as a pair; the request is written first and the handler right
 * after. Neither is cleared here, and no Pro check is made, so gated requests should go through
 * openRootActionConfirmation.
 */
internal fun openActionConfirmation(
    actionConfirmationRequestState: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandlerState: MutableState<() -> Unit>,
    request: AppActionConfirmationRequest,
    onConfirm: () -> Unit,
) {
    actionConfirmationRequestState.setActionConfirmationRequest(request)
    actionConfirmationHandlerState.setActionConfirmationHandler(onConfirm)
}

/**
 * Opens a confirmation whose confirm handler sends the request to the matching action source call,
 * checking Pro access first when the request needs it.
 */
internal fun openRootActionConfirmation(
    actionSource: CommonAppActionSource,
    actionConfirmationRequestState: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandlerState: MutableState<() -> Unit>,
    navController: NavHostController,
    request: AppActionConfirmationRequest,
) {
    // Built as a lambda so the same confirmation can be opened either directly or from inside the
    // Pro access callback.
    val openConfirmation = {
        openActionConfirmation(
            actionConfirmationRequestState = actionConfirmationRequestState,
            actionConfirmationHandlerState = actionConfirmationHandlerState,
            request = request,
            onConfirm = {
                when (request) {
                    is AppActionConfirmationRequest.Array ->
                        actionSource.setArrayState(request.desiredState)
                    is AppActionConfirmationRequest.Docker ->
                        actionSource.controlDockerContainer(request.containerId, request.action)
                    is AppActionConfirmationRequest.DockerBatchUpdate ->
                        when (request.scope) {
                            // The batch update scope picks between updating all containers and
                            // updating the selected ones.
                            DockerBatchUpdateScope.All -> actionSource.updateAllDockerContainers()
                            is DockerBatchUpdateScope.Selected -> actionSource.updateSelectedDockerContainers()
                        }
                    is AppActionConfirmationRequest.Vm ->
                        actionSource.controlVm(request.vmId, request.action)
                    is AppActionConfirmationRequest.ServerDelete ->
                        actionSource.deleteServer(request.serverId)
                }
            },
        )
    }
    // A null feature means the request is not Pro-gated and the confirmation opens at once.
    val requiredFeature = request.requiredProFeature()
    if (requiredFeature != null) {
        // Pro-gated actions open the confirmation only when access is allowed, otherwise the pro route is shown.
        runWithAndroidProAccess(navController, actionSource, requiredFeature) {
            openConfirmation()
        }
    } else {
        // Ungated requests open the confirmation immediately, with no navigation.
        openConfirmation()
    }
}

/**
 * Wraps the navigation content in the root liquid overlay host so overlays from that host share
 * the full screen. Every other argument is forwarded unchanged to the content.
 */
@Composable
internal fun androidNativeNavigationAppOverlay(
    rootLiquidOverlayHostState: AndroidLiquidOverlayHostState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    appState: CommonAppState,
    savedServersOpenState: MutableState<Boolean>,
    showLaunch: Boolean,
    savedServersProfileIdState: MutableState<String?>,
    preHomeContentPadding: PaddingValues,
    isAuthorized: Boolean,
    topLevelShellRoute: String,
    topLevelShellSection: AppSection,
    shouldPlaceTopLevelShell: Boolean,
    apiKeyHelpReturnTargetState: MutableState<String?>,
    apiKeyHelpServerAddressState: MutableState<String?>,
    apiKeyHelpValueState: MutableState<String>,
    apiKeyHelpStateState: MutableState<String>,
    imeBottomPadding: Float,
    pendingApiKeyHelpAddressState: MutableState<String?>,
    pendingApiKeyHelpValueState: MutableState<String?>,
    coroutineScope: CoroutineScope,
    hostController: AndroidAppHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    stateSource: CommonAppStateSource,
    terminalRenderState: TerminalWorkspaceRenderState,
    onOpenHomeDrawer: () -> Unit,
    homeEditCommandState: MutableState<HomeDashboardEditCommand>,
    topLevelSaveableStateHolder: SaveableStateHolder,
    actionConfirmationRequestState: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandlerState: MutableState<() -> Unit>,
    homeEditChromeStateState: MutableState<HomeDashboardEditChromeState>,
    backStackEntryState: State<NavBackStackEntry?>,
) {
    // The host fills the screen, and the page background is applied to the content modifier so it
    // is painted behind the navigation content.
    AndroidRootLiquidOverlayHost(
        state = rootLiquidOverlayHostState,
        modifier = Modifier.fillMaxSize(),
        contentModifier = Modifier
            .background(UnraidTheme.colors.pageBackground),
    ) {
        androidNativeNavigationAppContent(
            actionSource = actionSource,
            navController = navController,
            appState = appState,
            savedServersOpenState = savedServersOpenState,
            showLaunch = showLaunch,
            savedServersProfileIdState = savedServersProfileIdState,
            preHomeContentPadding = preHomeContentPadding,
            isAuthorized = isAuthorized,
            topLevelShellRoute = topLevelShellRoute,
            topLevelShellSection = topLevelShellSection,
            shouldPlaceTopLevelShell = shouldPlaceTopLevelShell,
            apiKeyHelpReturnTargetState = apiKeyHelpReturnTargetState,
            apiKeyHelpServerAddressState = apiKeyHelpServerAddressState,
            apiKeyHelpValueState = apiKeyHelpValueState,
            apiKeyHelpStateState = apiKeyHelpStateState,
            imeBottomPadding = imeBottomPadding,
            pendingApiKeyHelpAddressState = pendingApiKeyHelpAddressState,
            pendingApiKeyHelpValueState = pendingApiKeyHelpValueState,
            coroutineScope = coroutineScope,
            hostController = hostController,
            vmConsoleResolver = vmConsoleResolver,
            stateSource = stateSource,
            terminalRenderState = terminalRenderState,
            onOpenHomeDrawer = onOpenHomeDrawer,
            homeEditCommandState = homeEditCommandState,
            topLevelSaveableStateHolder = topLevelSaveableStateHolder,
            actionConfirmationRequestState = actionConfirmationRequestState,
            actionConfirmationHandlerState = actionConfirmationHandlerState,
            homeEditChromeStateState = homeEditChromeStateState,
            backStackEntryState = backStackEntryState,
        )
    }
}
