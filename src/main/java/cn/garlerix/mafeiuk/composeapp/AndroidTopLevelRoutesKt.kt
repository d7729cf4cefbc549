package cn.garlerix.mafeiuk.composeapp

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiResolver
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerSection
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.requiredProFeature
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppRoute
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.screens.ArrayScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.DockerScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditCommand
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.SharesScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.VmsScreen
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction
import com.talmeza.shared.domain.docker.DockerControlAction
import com.talmeza.shared.domain.entitlement.AccessDecision
import com.talmeza.shared.domain.entitlement.ProFeature
import com.talmeza.shared.domain.vm.VmControlAction
import kotlinx.coroutines.CoroutineScope

/**
 * Renders one top-level page. pageSection chooses which screen to draw, while section is the tab
 * currently selected. The two can differ, so a page can be composed without being the selected
 * one, and the isSelected-style flags below compare them.
 */
@Composable
private fun AndroidTopLevelRoutePage(
    pageSection: AppSection,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    section: AppSection,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    shellRoute: String?,
    openActionConfirmation: (String, PendingWebGuiAction) -> Unit,
    navigationContentPadding: PaddingValues,
    shortcutLabels: Map<String, String>,
    coroutineScope: CoroutineScope,
    homeEditCommand: HomeDashboardEditCommand?,
    onHomeEditChromeStateChanged: (Any?) -> Unit,
    onRequestActionConfirmation: (Any?) -> Unit,
) {
    // Only the top inset is passed to most screens. Docker alone also gets the bottom inset,
    // computed from the same padding.
    val topNavigationPadding = navigationContentPadding.calculateTopPadding()
    // Sections not listed here fall through to the empty else branch and render nothing.
    when (pageSection) {
        // Each remember key list must name every value its lambda captures. A missing key leaves
        // the remembered callback holding an old instance after that value changes.
        AppSection.Home -> HomeScreen(
            activeServer = appState.activeServer,
            authState = appState.authUiState.authState,
            uiState = appState.dashboardUiState,
            arrayUiState = appState.arrayUiState,
            dockerUiState = appState.dockerUiState,
            vmUiState = appState.vmUiState,
            sharesUiState = appState.sharesUiState,
            homeShortcutSettings = appState.homeShortcutSettings,
            onRefresh = {
                actionSource.refreshDashboard()
                actionSource.refreshArray()
                actionSource.refreshShares()
                actionSource.refreshDocker()
                actionSource.refreshVms()
            },
            onServersClick = { navController.navigate(AppSection.Servers.route) },
            onArrayClick = { navController.navigate("array/overview") },
            onSharesClick = { navController.navigate(AppSection.Shares.route) },
            onDockerClick = { navController.navigate("docker/overview") },
            onVmsClick = { navController.navigate("vms/overview") },
            onCardClick = { card -> navController.navigate(AppSection.homeCardRoute(card)) },
            onStartArray = remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x1x1(actionSource) },
            onShortcutClick = { shortcut ->
                homeShortcutSelected(appState, actionSource, navController, shortcutLabels, coroutineScope, shortcut)
            },
            onOpenWebGui = {
                appState.activeServer?.let { server ->
                    runWithAndroidWebGuiAccess(
                        actionSource,
                        appState.webGuiCredentialUiState,
                        PendingWebGuiAction.OpenDashboardCaseModelEditor(server.id),
                        navController,
                        AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x14x1x1x1(actionSource),
                    )
                }
            },
            onWakeComputer = remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x2x1(actionSource) },
            onSaveWolDevice = remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x3x1(actionSource) },
            onForgetWolDevice = remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x4x1(actionSource) },
            onSaveQuickShortcuts = remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x5x1(actionSource) },
            homeEditCommand = homeEditCommand,
            onHomeEditChromeStateChanged = onHomeEditChromeStateChanged,
            topPadding = topNavigationPadding,
        )
        // Array callbacks are keyed only on actionSource. A new actionSource recreates all of them
        // together.
        AppSection.Array -> ArrayScreen(
            uiState = appState.arrayUiState,
            dashboardUiState = appState.dashboardUiState,
            authState = appState.authUiState.authState,
            onStart = remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x15x1(actionSource) },
            onStop = remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x16x1(actionSource) },
            onCheckDisks = remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x17x1(actionSource) },
            onRequestCrafts = remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x18x1(actionSource) },
            onSpinUpAllDisks = remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x19x1(actionSource) },
            onSpinDownAllDisks = remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x20x1(actionSource) },
            onControlDisk = remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x21x1(actionSource) },
            onControlParity = remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x22x1(actionSource) },
            onCreateParity = remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x23x1(actionSource) },
            onRequestActionConfirmation = onRequestActionConfirmation,
            topPadding = topNavigationPadding,
        )
        // Shares gets its top inset as contentPadding, not topPadding.
        AppSection.Shares -> SharesScreen(
            uiState = appState.sharesUiState,
            authState = appState.authUiState.authState,
            onSaveShare = remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x24x1(actionSource) },
            onControlShare = remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x25x1(actionSource) },
            contentPadding = topNavigationPadding,
        )
        // DockerScreen takes its arguments by position. Callbacks of the same function type can be
        // swapped or shifted without a compile error, so keep this order matched to its parameter
        // list.
        AppSection.Docker -> DockerScreen(
            appState.dockerUiState,
            appState.dockerStatsUiState,
            appState.dockerComposeUiState,
            appState.dockerSection,
            appState.authUiState.authState,
            section == AppSection.Docker,
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x26x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x27x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x28x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x29x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x30x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x31x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x32x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x33x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x34x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x35x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x36x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x37x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x38x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x39x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x40x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x41x1(actionSource) },
            remember(navController) { { projectId: String -> navController.navigate(AppSection.dockerComposeProjectRoute(projectId)) } },
            remember(appState, actionSource, navController) {
                { dockerComposeNavigation(appState, actionSource, navController) }
            },
            remember(appState, actionSource, navController) {
                { targetSection: DockerSection ->
                    dockerSectionSelected(appState, actionSource, navController, targetSection)
                }
            },
            remember(appState, actionSource) {
                {
                    // With no active server the tap does nothing. Otherwise a Web GUI credential
                    // is requested for opening Compose on that server.
                    appState.activeServer?.let { server ->
                        actionSource.requestWebGuiCredential(PendingWebGuiAction.OpenDockerCompose(server.id))
                    }
                }
            },
            remember(shortcutLabels, appState, actionSource, coroutineScope, navController) {
                { dockerShortcut(shortcutLabels, appState, actionSource, coroutineScope, navController) }
            },
            remember(navController) { { containerId: String -> navController.navigate(AppSection.dockerDetailRoute(containerId)) } },
            remember(appState, actionSource, navController) {
                { containerId: String ->
                    val server = appState.activeServer
                    // A null active server makes the edit tap a no-op, since the pending action
                    // needs a server id.
                    if (server != null) {
                        val feature = ProFeature.WEB_GUI_ACCESS
                        // The denied route is built before the access check so both denial
                        // branches open the same Pro page. That page carries the pending edit
                        // action for this server and container.
                        val deniedRoute = AppSection.proRoute(
                            feature,
                            PendingWebGuiAction.OpenDockerEdit(server.id, containerId),
                        )
                        // Without an entitlement controller, or without access, the Pro page is shown instead.
                        val controller = actionSource.entitlementController
                        if (controller == null) {
                            // No entitlement controller is treated as denied.
                            navController.navigate(deniedRoute, AndroidRouteStateExtensionsRunWithAndroidProAccessClosure)
                        } else if (controller.repository.access(feature) == AccessDecision.Allowed) {
                            // launchSingleTop keeps repeated taps from stacking several copies of
                            // the edit page when it is already on top.
                            navController.navigate(AppSection.dockerEditRoute(containerId)) { launchSingleTop = true }
                        } else {
                            // Access was refused, so this navigates to the same Pro page with
                            // different navigation options than the no-controller case.
                            navController.navigate(deniedRoute, AndroidRouteStateExtensionsRunWithAndroidProAccessClosure2x1)
                        }
                    }
                }
            },
            remember(navController) { { containerId: String -> navController.navigate(AppSection.dockerWebUiRoute(containerId)) } },
            remember(navController) { { containerId: String -> navController.navigate(AppSection.dockerLogsRoute(containerId)) } },
            remember(actionSource, navController) {
                { containerId: String, action: DockerControlAction ->
                    val requiredFeature = requiredProFeature(action)
                    // A null feature means the action needs no entitlement and runs directly.
                    if (requiredFeature == null) {
                        actionSource.controlDockerContainer(containerId, action)
                    } else {
                        // Pro-only actions run only when the entitlement allows them; otherwise the Pro page opens.
                        val deniedRoute = AppSection.proRoute(requiredFeature, null)
                        // The controller is read each time the callback runs, not when it was
                        // remembered, so a controller set later is still seen.
                        val controller = actionSource.entitlementController
                        if (controller == null) {
                            // No entitlement controller is treated as denied.
                            navController.navigate(deniedRoute, AndroidRouteStateExtensionsRunWithAndroidProAccessClosure)
                        } else if (controller.repository.access(requiredFeature) == AccessDecision.Allowed) {
                            actionSource.controlDockerContainer(containerId, action)
                        } else {
                            navController.navigate(deniedRoute, AndroidRouteStateExtensionsRunWithAndroidProAccessClosure2x1)
                        }
                    }
                }
            },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x42x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x43x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x44x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x45x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x46x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x47x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x48x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x49x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x50x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x51x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x52x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x53x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x54x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x55x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x56x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x57x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x58x1(actionSource) },
            remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x59x1(actionSource) },
            onRequestActionConfirmation,
            topNavigationPadding,
            navigationContentPadding.calculateBottomPadding(),
        )
        // isSelected is true only when the Vms tab is the selected section, not merely when this
        // page is composed.
        AppSection.Vms -> VmsScreen(
            uiState = appState.vmUiState,
            authState = appState.authUiState.authState,
            isSelected = section == AppSection.Vms,
            onRefresh = remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x70x1(actionSource) },
            onVmDetailClick = remember(navController) { { vmId: String -> navController.navigate(AppSection.vmDetailRoute(vmId)) } },
            onOpenVmGui = remember(actionSource, navController, appState, vmConsoleResolver, coroutineScope) {
                { vmId: String ->
                    vmConsoleRoute(actionSource, navController, appState, vmConsoleResolver, coroutineScope, vmId)
                }
            },
            onControlVm = remember(actionSource, navController) {
                { vmId: String, action: VmControlAction ->
                    val requiredFeature = requiredProFeature(action)
                    // A null feature means the VM action needs no entitlement and runs directly.
                    if (requiredFeature == null) {
                        actionSource.controlVm(vmId, action)
                    } else {
                        // Pro-only actions run only when the entitlement allows them; otherwise the Pro page opens.
                        val deniedRoute = AppSection.proRoute(requiredFeature, null)
                        // The controller is read each time the callback runs, so access is checked
                        // against the current entitlement state.
                        val controller = actionSource.entitlementController
                        if (controller == null) {
                            // No entitlement controller is treated as denied.
                            navController.navigate(deniedRoute, AndroidRouteStateExtensionsRunWithAndroidProAccessClosure)
                        } else if (controller.repository.access(requiredFeature) == AccessDecision.Allowed) {
                            actionSource.controlVm(vmId, action)
                        } else {
                            navController.navigate(deniedRoute, AndroidRouteStateExtensionsRunWithAndroidProAccessClosure2x1)
                        }
                    }
                }
            },
            onUpdateVm = remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x74x1(actionSource) },
            onPersistVmToUsb = remember(actionSource) { AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x75x1(actionSource) },
            onRequestActionConfirmation = onRequestActionConfirmation,
            contentPadding = topNavigationPadding,
        )
        // Notifications and Servers are drawn by the shared route host, not by a dedicated screen.
        // The full padding and confirmation callback are passed through unchanged.
        AppSection.Notifications -> AndroidRoutePageHost(
            route = AppRoute.Notifications,
            section = AppSection.Notifications,
            appState = appState,
            actionSource = actionSource,
            navController = navController,
            vmConsoleResolver = vmConsoleResolver,
            coroutineScope = coroutineScope,
            shellRoute = shellRoute,
            openActionConfirmation = openActionConfirmation,
            navigationContentPadding = navigationContentPadding,
            isBottomTabSelected = section == AppSection.Notifications,
        )
        // isBottomTabSelected follows the same rule as the other pages: true only when Servers is
        // the selected section.
        AppSection.Servers -> AndroidRoutePageHost(
            route = AppRoute.Servers,
            section = AppSection.Servers,
            appState = appState,
            actionSource = actionSource,
            navController = navController,
            vmConsoleResolver = vmConsoleResolver,
            coroutineScope = coroutineScope,
            shellRoute = shellRoute,
            openActionConfirmation = openActionConfirmation,
            navigationContentPadding = navigationContentPadding,
            isBottomTabSelected = section == AppSection.Servers,
        )
        else -> {
        }
    }
}
