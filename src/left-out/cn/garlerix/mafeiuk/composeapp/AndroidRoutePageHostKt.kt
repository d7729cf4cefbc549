/*
 * Builds the Android page for one navigation route by turning the shared app state and action
 * source into the page state and action bundle that AppRoutePageHost renders. Docker, VM, Pro,
 * account-deletion and Pro-transaction routes get a derived page state that fills in the active
 * server and authenticated profile. The same routes can also trigger a one-time server reselection
 * while authentication is still loading. Every user action is wrapped as a remembered lambda so
 * its identity stays stable across recompositions. Pro-gated actions go through
 * runWithAndroidProAccess before they run, and the two helpers at the end handle back and home
 * navigation on the NavHostController.
 */
package cn.garlerix.mafeiuk.composeapp

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppRuntime
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.controller.ServerAddressController
import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiResolver
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerCreateController
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerSection
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationController
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeCreateController
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.ProLegalDocument
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.requiredProFeature
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppRoute
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppRoutePageHost
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.navigation.RoutePageActions
import cn.garlerix.mafeiuk.composeapp.ui.navigation.RoutePageState
import cn.garlerix.mafeiuk.composeapp.ui.users.UserManagementController
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.AuthUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerStatsUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUiState
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction
import com.talmeza.shared.domain.docker.DockerControlAction
import com.talmeza.shared.domain.entitlement.ProFeature
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.vm.VmControlAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Composes nothing when route is null. Otherwise, for the duration of the composition, it owns one
 * piece of state: the isAuthRefreshing flag. That flag affects both how the loading auth state is
 * shown and whether the server-reselection effect may fire. All state and callbacks are assembled
 * positionally into RoutePageState and RoutePageActions, so argument order must follow those
 * constructors exactly.
 */
@Composable
internal fun AndroidRoutePageHost(
    route: AppRoute?,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    openActionConfirmation: (AppActionConfirmationRequest, CommonAppRuntime) -> Unit,
    composeAppsTitle: String,
    coroutineScope: CoroutineScope,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    userManagementController: UserManagementController,
    dockerCreateController: DockerCreateController,
    dockerComposeCreateController: DockerComposeCreateController,
    dockerComposeConfigurationController: DockerComposeConfigurationController,
    navigationContentPadding: PaddingValues,
) {
    // Returning here leaves the composition empty for a null route, and none of the remembered
    // state or effects below are created.
    val appRoute = route ?: return
    // Set only by the LaunchedEffect below and only ever to true within this function, so once set
    // it stays true while this host remains in composition.
    var isAuthRefreshing by remember { mutableStateOf(false) }
    val baseAuthState = appState.authUiState
    // While the base state is Loading and no reselection has started yet, the state is passed
    // through androidAuthStateWithProgress. Once the effect sets isAuthRefreshing, the raw Loading
    // state is used instead.
    val authUiState = if (baseAuthState is AuthUiState.Loading && !isAuthRefreshing) {
        androidAuthStateWithProgress(baseAuthState)
    } else {
        baseAuthState
    }
    // Built fresh on every recomposition around a copy of appState carrying the possibly adjusted
    // auth state. Callbacks taken from pageRuntime therefore see that state, while those taken
    // from actionSource see the unmodified one.
    val pageRuntime = CommonAppRuntime(
        source = actionSource,
        appState = appState.copy(authUiState = authUiState),
        effectiveAuthState = authUiState,
    )
    // Deliberately the raw auth state, not the progress-adjusted authUiState. The effect and
    // pageState logic below compare against what the app state actually reports.
    val authState = appState.authUiState
    // These routes can render from a derived page state even when appState has no active server.
    // They are also the only routes for which the reselection effect below may run.
    val usesProxyPageState = appRoute.isDockerOverviewOrEditRoute() ||
        appRoute.isVmOverviewOrDetailRoute() ||
        appRoute is AppRoute.Pro ||
        appRoute is AppRoute.AccountDeletion ||
        appRoute is AppRoute.ProTransaction
    // Example: activeServer is null and auth is Available with profile "srv1". In that case
    // activePageServer is the "srv1" profile. If both are absent, the value is null.
    val activePageServer = appState.activeServer ?: (authState as? AuthUiState.Available)?.profile
    // Restarts whenever any key changes. Because isAuthRefreshing is a key, setting it inside the
    // block cancels and relaunches the effect, and the relaunch then exits at the first guard.
    LaunchedEffect(usesProxyPageState, appState.activeServer, authState, activePageServer, actionSource, isAuthRefreshing) {
        // The effect proceeds only on a proxy route, with no reselection already started, a known
        // server, and an auth state that is Loading. Every other combination returns early.
        if (!usesProxyPageState ||
            isAuthRefreshing ||
            activePageServer == null ||
            authState is AuthUiState.Available ||
            authState !is AuthUiState.Loading
        ) {
            return@LaunchedEffect
        }
        // Set before the calls so that the relaunch caused by this key change, and any later
        // recomposition, cannot issue the selection a second time.
        isAuthRefreshing = true
        // Selecting the server by id comes before enterBasic, so basic mode is entered for the
        // server being reselected.
        actionSource.selectServer(activePageServer.id)
        actionSource.enterBasic()
    }
    // Recomputed only when one of these keys changes. Non-proxy routes always get appState itself
    // back unchanged.
    val pageState = remember(
        usesProxyPageState,
        appState,
        appState.activeServer,
        authState,
        activePageServer,
        appRoute,
    ) {
        if (!usesProxyPageState) {
            return@remember appState
        }

        // Prefers the app's own active server and falls back to the profile taken from an
        // Available auth state.
        val resolvedActiveServer = appState.activeServer ?: activePageServer
        // Account deletion only needs the resolved server plus the auth state merged through
        // withPageData. It skips the profile-match check below.
        if (appRoute is AppRoute.AccountDeletion) {
            return@remember appState.copy(
                activeServer = resolvedActiveServer,
                authUiState = authState.withPageData(appState.authUiState),
            )
        }

        // The snapshot branch requires an Available auth state whose profile id equals the
        // resolved server id. Example: resolved server "srv1" with Available profile "srv2" ends
        // here, and only activeServer is replaced.
        if (
            resolvedActiveServer == null ||
            authState !is AuthUiState.Available ||
            authState.profile.id != resolvedActiveServer.id
        ) {
            return@remember appState.copy(activeServer = resolvedActiveServer)
        }

        // Here auth and server agree, so the server state gets a saved snapshot built from the
        // authenticated profile and the current dashboard. Pages can then render from that
        // snapshot through the proxy.
        appState.copy(
            activeServer = resolvedActiveServer,
            authUiState = authState,
            serverUiState = appState.serverUiState.withSavedSnapshotForProxy(
                profile = authState.profile,
                dashboard = appState.dashboardUiState.dashboard,
            ),
        )
    }
    // Compared by equality against the DockerCreate section value rather than by type, unlike the
    // other route checks.
    val isDockerCreateRoute = appRoute == AppSection.DockerCreate
    val dockerDetailRoute = appRoute as? AppRoute.DockerDetail
    // Null when the route is not a Docker detail route or when the container id is not found in
    // the page state.
    val effectiveDockerDetailContainer = if (dockerDetailRoute != null) {
        pageState.findDockerContainer(dockerDetailRoute.id)
    } else {
        null
    }
    val vmDetailRoute = appRoute as? AppRoute.VmDetail
    // Looked up in pageState, so on proxy routes the VM comes from the derived state rather than
    // directly from appState.
    val effectiveVmDetailDomain = if (vmDetailRoute != null) {
        pageState.findVm(vmDetailRoute.id)
    } else {
        null
    }

    val topPadding = navigationContentPadding.calculateTopPadding()
    val bottomPadding = navigationContentPadding.calculateBottomPadding()
    // Page transitions are turned off only for the compose configuration route. Every other route
    // animates.
    val enablePageTransition = appRoute !is AppRoute.DockerComposeConfiguration
    val currentServerAddress = appState.currentServerAddress
    // The docker create page reads docker data from the app-level state.
    val dockerUiState: DockerUiState = if (isDockerCreateRoute) appState.dockerUiState else pageState.dockerUiState
    val dockerStatsUiState: StateFlow<DockerStatsUiState> = if (isDockerCreateRoute) {
        appState.dockerStatsUiState
    } else {
        pageState.dockerStatsUiState
    }
    // Positional arguments, so order must match RoutePageState. The active server falls back to
    // appState when the page state has none. Web GUI credential state and the server address
    // always come from appState, regardless of route.
    val routePageState = RoutePageState(
        pageState.activeServer ?: appState.activeServer,
        pageState.authUiState,
        pageState.dashboardUiState,
        pageState.arrayUiState,
        pageState.sharesUiState,
        dockerUiState,
        dockerStatsUiState,
        pageState.dockerComposeUiState,
        pageState.dockerSection,
        pageState.notificationsUiState,
        pageState.vmUiState,
        pageState.serverUiState,
        effectiveDockerDetailContainer,
        effectiveVmDetailDomain,
        pageState.entitlementUiState,
        appState.webGuiCredentialUiState,
        currentServerAddress,
    )
    val serverAddressController: ServerAddressController = actionSource.serverAddressController

    // Each callback below is remembered against the object it delegates to. Its identity therefore
    // changes only when that key changes, which avoids needless recomposition of the pages that
    // receive it.
    val navigateBack: () -> Unit = remember(navController) { { navigateBackAction(navController) } }
    val onOpenHome: () -> Unit = remember(navController) { { navigateHomeAction(navController) } }
    // Server management and auth preparation bind to actionSource, so they act on the unmodified
    // app state rather than the page runtime.
    val onSelectServer = remember(actionSource) { actionSource::selectServer }
    val onSaveServer = remember(actionSource) { actionSource::saveServer }
    val onDeleteServer = remember(actionSource) { actionSource::deleteServer }
    val onPrepareAuth = remember(actionSource) { actionSource::prepareAuth }
    val onCheckAuth = remember(actionSource) { actionSource::checkAuth }
    val onAddRemoteServerFromLan = remember(actionSource) { actionSource::addRemoteServerFromLan }
    // Everything keyed on pageRuntime is rebuilt whenever the new runtime built this composition
    // compares unequal to the remembered one.
    val onUnlockPro = remember(pageRuntime) { pageRuntime::unlockPro }
    val onRestorePurchases = remember(pageRuntime) { pageRuntime::restorePurchases }
    val onRefreshPro = remember(pageRuntime) { pageRuntime::refreshPro }
    val onRequestAccountDeletion = remember(pageRuntime) { pageRuntime::requestAccountDeletion }
    val onDismissWebGuiCredential = remember(pageRuntime) { pageRuntime::dismissWebGuiCredential }
    val onSubmitWebGuiCredential = remember(pageRuntime) { pageRuntime::submitWebGuiCredential }
    val onCacheAuthenticatedSession = remember(pageRuntime) { pageRuntime::cacheAuthenticatedSession }
    val onLogout = remember(pageRuntime) { pageRuntime::logout }
    val onClearWebGuiCredentialError = remember(pageRuntime) { pageRuntime::clearWebGuiCredentialError }
    // Matches the Docker create page reading app-level Docker state: on that route the refresh
    // goes to actionSource, and on all other routes it goes to pageRuntime.
    val onRefreshAccountSection = if (isDockerCreateRoute) {
        remember(actionSource) { actionSource::refreshAccountSection }
    } else {
        remember(pageRuntime) { pageRuntime::refreshAccountSection }
    }
    val onRefreshServers = remember(actionSource) { actionSource::refreshServers }
    val onRefreshServerDashboard = remember(pageRuntime) { pageRuntime::refreshServerDashboard }
    val onSaveServerDashboardConfig = remember(pageRuntime) { pageRuntime::saveServerDashboardConfig }
    val onSelectServerDashboardView = remember(pageRuntime) { pageRuntime::selectServerDashboardView }
    val onImportServerDashboardConfig = remember(pageRuntime) { pageRuntime::importServerDashboardConfig }
    val onResetServerDashboardConfig = remember(pageRuntime) { pageRuntime::resetServerDashboardConfig }
    val onRefreshArray = remember(pageRuntime) { pageRuntime::refreshArray }
    val onUpdateSharesActionMessage = remember(pageRuntime) { pageRuntime::updateSharesActionMessage }
    val onRefreshShares = remember(pageRuntime) { pageRuntime::refreshShares }
    val onUpdateSharesForServer = remember(pageRuntime) { pageRuntime::updateSharesForServer }
    val onUpdateSharesForWebGuiLogin = remember(pageRuntime) { pageRuntime::updateSharesForWebGuiLogin }
    val onUpdateDockerPageState = remember(pageRuntime) { pageRuntime::updateDockerPageState }
    val onUpdateWebGuiUrls = remember(pageRuntime) { pageRuntime::updateWebGuiUrls }
    val onUpdateDockerStats = remember(pageRuntime) { pageRuntime::updateDockerStats }
    val onRefreshDockerStats = remember(pageRuntime) { pageRuntime::refreshDockerStats }
    val onRefreshDockerSection = remember(pageRuntime) { pageRuntime::refreshDockerSection }
    val onSearchImageTags = remember(pageRuntime) { pageRuntime::searchImageTags }
    val onSearchImageRepositories = remember(pageRuntime) { pageRuntime::searchImageRepositories }
    val onSearchNetworksByDriver = remember(pageRuntime) { pageRuntime::searchNetworksByDriver }
    val onSelectNewTailnetId = remember(pageRuntime) { pageRuntime::selectNewTailnetId }
    val onSelectNewTailnetAccount = remember(pageRuntime) { pageRuntime::selectNewTailnetAccount }
    val onExitNodeToggle = remember(pageRuntime) { pageRuntime::toggleExitNode }
    val onAcceptRoutesChanged = remember(pageRuntime) { pageRuntime::toggleAcceptRoutes }
    val onAcceptDnsChanged = remember(pageRuntime) { pageRuntime::toggleAcceptDns }
    val onAdvertiseExitNodeChanged = remember(pageRuntime) { pageRuntime::toggleAdvertiseExitNode }
    val onResetTailscaleState = remember(pageRuntime) { pageRuntime::resetTailscaleState }
    val onSelectAppTheme = remember(pageRuntime) { pageRuntime::selectAppTheme }
    val onResetAppearanceState = remember(pageRuntime) { pageRuntime::resetAppearanceState }
    val onOpenTailscalePanel = remember(pageRuntime) { pageRuntime::openTailscalePanel }
    val onToggleTailscaleConnection = remember(pageRuntime) { pageRuntime::toggleTailscaleConnection }
    val onRefreshNotifications = remember(pageRuntime) { pageRuntime::refreshNotifications }
    val onArchiveAllNotifications = remember(pageRuntime) { pageRuntime::archiveAllNotifications }
    val onTestNotificationConnections = remember(pageRuntime) { pageRuntime::testNotificationConnections }
    val onResetDismissedNotifications = remember(pageRuntime) { pageRuntime::resetDismissedNotifications }
    val onRefreshVms = remember(pageRuntime) { pageRuntime::refreshVms }
    val onRefreshNotificationPreferences = remember(pageRuntime) { pageRuntime::refreshNotificationPreferences }
    val onRefreshVmDetail = remember(pageRuntime) { pageRuntime::refreshVmDetail }
    val onRefreshDisks = remember(pageRuntime) { pageRuntime::refreshDisks }
    val onSelectDisk = remember(pageRuntime) { pageRuntime::selectDisk }
    val onSpinDisk = remember(pageRuntime) { pageRuntime::spinDisk }
    val onRemoveDisk = remember(pageRuntime) { pageRuntime::removeDisk }
    val onReplaceDisk = remember(pageRuntime) { pageRuntime::replaceDisk }
    val onClearSelectedDisk = remember(pageRuntime) { pageRuntime::clearSelectedDisk }
    val onClearReplaceDiskFlow = remember(pageRuntime) { pageRuntime::clearReplaceDiskFlow }
    val onPauseParityCheck = remember(pageRuntime) { pageRuntime::pauseParityCheck }
    val onResumeParityCheck = remember(pageRuntime) { pageRuntime::resumeParityCheck }
    val onStartParityCheck = remember(pageRuntime) { pageRuntime::startParityCheck }
    val onCancelParityCheck = remember(pageRuntime) { pageRuntime::cancelParityCheck }
    val onRunBtrfsScrub = remember(pageRuntime) { pageRuntime::runBtrfsScrub }
    val onSelectParityHistoryEntry = remember(pageRuntime) { pageRuntime::selectParityHistoryEntry }
    val onRefreshPlugins = remember(pageRuntime) { pageRuntime::refreshPlugins }
    val onUpdateAllPlugins = remember(pageRuntime) { pageRuntime::updateAllPlugins }
    val onRefreshFlashDevices = remember(pageRuntime) { pageRuntime::refreshFlashDevices }
    val onUpdateCpuAffinityConfiguration = remember(pageRuntime) { pageRuntime::updateCpuAffinityConfiguration }
    val onRefreshUsers = remember(pageRuntime) { pageRuntime::refreshUsers }
    val onRefreshUserDetail = remember(pageRuntime) { pageRuntime::refreshUserDetail }
    val onSubmitUserCreation = remember(pageRuntime) { pageRuntime::submitUserCreation }
    val onUpdateUserFromDetail = remember(pageRuntime) { pageRuntime::updateUserFromDetail }
    val onDeleteUserFromDetail = remember(pageRuntime) { pageRuntime::deleteUserFromDetail }
    val onUpdateUserPassword = remember(pageRuntime) { pageRuntime::updateUserPassword }
    val onSaveUserSshKey = remember(pageRuntime) { pageRuntime::saveUserSshKey }
    val onRefreshCloudUpdateStatus = remember(pageRuntime) { pageRuntime::refreshCloudUpdateStatus }
    val onUnlinkCloudUpdateAccount = remember(pageRuntime) { pageRuntime::unlinkCloudUpdateAccount }
    val onRestartCloudUpdateAgent = remember(pageRuntime) { pageRuntime::restartCloudUpdateAgent }
    val onRestartAllCloudUpdateAgents = remember(pageRuntime) { pageRuntime::restartAllCloudUpdateAgents }
    val onRestartCloudUpdateContainer = remember(pageRuntime) { pageRuntime::restartCloudUpdateContainer }
    val onRestartAllCloudUpdateContainers = remember(pageRuntime) { pageRuntime::restartAllCloudUpdateContainers }
    // Keyed on appRoute as well, because openServer receives the current route along with the
    // chosen server.
    val onOpenServer = remember(actionSource, appRoute) {
        { server: ServerProfile -> openServer(actionSource, appRoute, server) }
    }
    val onOpenComposeProject = remember(navController) {
        { projectId: String ->
            navController.navigate(AppSection.dockerComposeProjectRoute(projectId))
        }
    }
    val onOpenComposeService = remember(navController) {
        { projectId: String, serviceName: String ->
            navController.navigate(AppSection.dockerComposeServiceRoute(projectId, serviceName))
        }
    }
    val onOpenComposeConfiguration = remember(navController) {
        { projectId: String ->
            navController.navigate(AppSection.dockerComposeConfigurationRoute(projectId))
        }
    }
    // Captures activePageServer at remember time. A change of server rebuilds the lambda so
    // openDockerCompose gets the current value.
    val onOpenDockerCompose = remember(activePageServer, actionSource, navController) {
        { openDockerCompose(activePageServer, actionSource, navController) }
    }
    // Switching to Containers runs immediately. So does any switch when no server is known. Every
    // other section requires WEB_GUI_ACCESS, with OpenDockerCompose for the server recorded as the
    // pending action.
    val onSelectDockerSection = remember(activePageServer, pageRuntime, navController) {
        { targetSection: DockerSection ->
            val server = activePageServer
            // Copying activePageServer into a local val lets the null check smart-cast it for
            // server.id below.
            if (targetSection == DockerSection.Containers || server == null) {
                pageRuntime.selectDockerSection(targetSection)
            } else {
                runWithAndroidProAccess(
                    actionSource = pageRuntime,
                    feature = ProFeature.WEB_GUI_ACCESS,
                    pendingAction = PendingWebGuiAction.OpenDockerCompose(server.id),
                    navController = navController,
                ) {
                    pageRuntime.selectDockerSection(targetSection)
                }
            }
            // The explicit Unit fixes the lambda's return type regardless of what either branch
            // returns.
            Unit
        }
    }
    // Instead of navigating, this asks for web GUI credentials with OpenDockerCompose pending for
    // the current server. With no server it does nothing.
    val onOpenComposeCreate = remember(activePageServer, actionSource) {
        {
            if (activePageServer != null) {
                val server = activePageServer
                actionSource.requestWebGuiCredential(
                    PendingWebGuiAction.OpenDockerCompose(server.id),
                )
            }
            Unit
        }
    }
    // Keyed on the whole appState, so any app state change rebuilds this lambda with a fresh
    // snapshot for openComposeApps.
    val onOpenComposeApps = remember(composeAppsTitle, appState, actionSource, coroutineScope, navController) {
        {
            openComposeApps(composeAppsTitle, appState, actionSource, coroutineScope, navController)
        }
    }
    val onOpenDockerDetail = remember(navController) {
        { id: String ->
            navController.navigate(AppSection.dockerDetailRoute(id))
        }
    }
    // Editing requires a known server and WEB_GUI_ACCESS. The pending action records both the
    // server id and the container id. launchSingleTop keeps repeated taps from stacking several
    // edit pages for the same route.
    val onEditContainer = remember(activePageServer, actionSource, navController) {
        { id: String ->
            if (activePageServer != null) {
                val server = activePageServer
                runWithAndroidProAccess(
                    feature = ProFeature.WEB_GUI_ACCESS,
                    pendingAction = PendingWebGuiAction.OpenDockerEdit(server.id, id),
                    actionSource = actionSource,
                    navController = navController,
                ) {
                    navController.navigate(AppSection.dockerEditRoute(id)) { launchSingleTop = true }
                }
            }
            Unit
        }
    }
    val onOpenDockerWebUi = remember(navController) {
        { id: String ->
            navController.navigate(AppSection.dockerWebUiRoute(id))
        }
    }
    val onOpenDockerLogs = remember(navController) {
        { id: String ->
            navController.navigate(AppSection.dockerLogsRoute(id))
        }
    }
    // Actions whose requiredProFeature is null run straight away. Otherwise the same call runs
    // only through runWithAndroidProAccess for the returned feature.
    val onControlDocker = remember(pageRuntime, navController) {
        { id: String, action: DockerControlAction ->
            val requiredFeature = action.requiredProFeature()
            if (requiredFeature == null) {
                pageRuntime.controlDockerContainer(id, action)
            } else {
                runWithAndroidProAccess(
                    actionSource = pageRuntime,
                    navController = navController,
                    feature = requiredFeature,
                ) {
                    pageRuntime.controlDockerContainer(id, action)
                }
            }
            Unit
        }
    }
    val onOpenVm = remember(navController) {
        { id: String ->
            navController.navigate(AppSection.vmDetailRoute(id))
        }
    }
    // Opening a console always requires WEB_GUI_ACCESS. Unlike the Docker edit path, it does not
    // check for a known server before gating.
    val onOpenVmConsole = remember(pageRuntime, navController, pageState, appState, vmConsoleResolver, coroutineScope) {
        { id: String ->
            runWithAndroidProAccess(
                actionSource = pageRuntime,
                feature = ProFeature.WEB_GUI_ACCESS,
                navController = navController,
            ) {
                // Uses pageState only when it has an active server and contains this VM. Otherwise
                // it falls back to appState, so the console still resolves when the derived state
                // lacks the VM.
                val consoleState = if (pageState.activeServer == null || pageState.findVm(id) == null) {
                    appState
                } else {
                    pageState
                }
                openAndroidVmConsole(id, consoleState, vmConsoleResolver, coroutineScope, navController)
            }
            Unit
        }
    }
    // Receives both states so openAndroidVmLogs can choose between them. Keyed on both, so the
    // lambda sees current data after either changes.
    val onLoadVmLogs = remember(pageState, appState, vmConsoleResolver, coroutineScope, actionSource) {
        { id: String ->
            openAndroidVmLogs(pageState, appState, vmConsoleResolver, coroutineScope, actionSource, id)
        }
    }
    // Same gating pattern as Docker control, using the VM action's required feature.
    val onControlVm = remember(pageRuntime, navController) {
        { id: String, action: VmControlAction ->
            val requiredFeature = action.requiredProFeature()
            if (requiredFeature == null) {
                pageRuntime.controlVm(id, action)
            } else {
                runWithAndroidProAccess(
                    actionSource = pageRuntime,
                    navController = navController,
                    feature = requiredFeature,
                ) {
                    pageRuntime.controlVm(id, action)
                }
            }
            Unit
        }
    }
    // The confirmation dialog itself is Pro-gated. When the request needs a feature, the dialog
    // only opens after access is granted, not after the user confirms.
    val onSubmitActionConfirmation = remember(openActionConfirmation, pageRuntime, navController) {
        { request: AppActionConfirmationRequest ->
            val openConfirmation = {
                showActionConfirmation(openActionConfirmation, request, pageRuntime)
            }
            val feature = request.requiredProFeature()
            if (feature == null) {
                openConfirmation()
            } else {
                runWithAndroidProAccess(
                    actionSource = pageRuntime,
                    navController = navController,
                    feature = feature,
                ) {
                    openConfirmation()
                }
            }
            Unit
        }
    }
    // One remembered no-op lambda, so its slot in RoutePageActions keeps a stable identity.
    val emptyAction = remember { {} }
    val onOpenServers = remember(navController) {
        { navController.navigate(AppSection.Servers.route) }
    }
    val onOpenUserDetail = remember(navController) {
        { userName: String ->
            navController.navigate(AppSection.userDetailRoute(userName))
        }
    }
    // Keyed on activePageServer, appState and the controller as well, since manageUser receives
    // all of them along with the user name.
    val onManageUser = remember(activePageServer, actionSource, appState, navController, userManagementController) {
        { userName: String ->
            manageUser(activePageServer, actionSource, appState, navController, userManagementController, userName)
        }
    }
    val onOpenProLegalDocument = remember(navController) {
        { document: ProLegalDocument ->
            navController.navigate(AndroidRoutes.proLegalRoute(document))
        }
    }
    // launchSingleTop keeps repeated requests for the same Pro route from pushing duplicate
    // entries.
    val onOpenProFeature = remember(navController) {
        { feature: ProFeature ->
            navController.navigate(AppSection.proRoute(feature)) {
                launchSingleTop = true
            }
        }
    }
    // Positional arguments, so each callback's position must match the RoutePageActions
    // constructor. A swap between two lambdas of the same type would still compile but wire the
    // wrong action.
    val actions = RoutePageActions(
        navigateBack,
        onOpenHome,
        onSelectServer,
        onOpenServer,
        onSaveServer,
        onDeleteServer,
        onPrepareAuth,
        onCheckAuth,
        onAddRemoteServerFromLan,
        onUnlockPro,
        onRestorePurchases,
        onRefreshPro,
        onRequestAccountDeletion,
        onDismissWebGuiCredential,
        onSubmitWebGuiCredential,
        onCacheAuthenticatedSession,
        onLogout,
        onClearWebGuiCredentialError,
        onRefreshAccountSection,
        onRefreshServers,
        onRefreshServerDashboard,
        onSaveServerDashboardConfig,
        onSelectServerDashboardView,
        onImportServerDashboardConfig,
        onResetServerDashboardConfig,
        onRefreshArray,
        onUpdateSharesActionMessage,
        onRefreshShares,
        onUpdateSharesForServer,
        onUpdateSharesForWebGuiLogin,
        onUpdateDockerPageState,
        onUpdateWebGuiUrls,
        onUpdateDockerStats,
        onRefreshDockerStats,
        onRefreshDockerSection,
        onOpenComposeProject,
        onOpenComposeService,
        onOpenComposeConfiguration,
        onOpenDockerCompose,
        onSelectDockerSection,
        onOpenComposeCreate,
        onOpenComposeApps,
        onOpenDockerDetail,
        onEditContainer,
        onOpenDockerWebUi,
        onOpenDockerLogs,
        onControlDocker,
        onSearchImageTags,
        onSearchImageRepositories,
        onSearchNetworksByDriver,
        onSelectNewTailnetId,
        onSelectNewTailnetAccount,
        onExitNodeToggle,
        onAcceptRoutesChanged,
        onAcceptDnsChanged,
        onAdvertiseExitNodeChanged,
        onResetTailscaleState,
        onSelectAppTheme,
        onResetAppearanceState,
        onOpenTailscalePanel,
        onToggleTailscaleConnection,
        onRefreshNotifications,
        onArchiveAllNotifications,
        onTestNotificationConnections,
        onResetDismissedNotifications,
        onRefreshVms,
        onRefreshNotificationPreferences,
        onOpenVm,
        onOpenVmConsole,
        onLoadVmLogs,
        onControlVm,
        onRefreshVmDetail,
        onSubmitActionConfirmation,
        onRefreshDisks,
        onSelectDisk,
        onSpinDisk,
        onRemoveDisk,
        onReplaceDisk,
        onClearSelectedDisk,
        onClearReplaceDiskFlow,
        onPauseParityCheck,
        onResumeParityCheck,
        onStartParityCheck,
        onCancelParityCheck,
        onRunBtrfsScrub,
        onSelectParityHistoryEntry,
        onRefreshPlugins,
        onUpdateAllPlugins,
        onRefreshFlashDevices,
        onUpdateCpuAffinityConfiguration,
        emptyAction,
        onRefreshUsers,
        onRefreshUserDetail,
        onSubmitUserCreation,
        onUpdateUserFromDetail,
        onDeleteUserFromDetail,
        onUpdateUserPassword,
        onSaveUserSshKey,
        onOpenServers,
        onOpenUserDetail,
        onManageUser,
        onRefreshCloudUpdateStatus,
        onUnlinkCloudUpdateAccount,
        onRestartCloudUpdateAgent,
        onRestartAllCloudUpdateAgents,
        onRestartCloudUpdateContainer,
        onRestartAllCloudUpdateContainers,
        onOpenProLegalDocument,
        onOpenProFeature,
        serverAddressController,
    )
    // Passed to AppRoutePageHost separately rather than through RoutePageActions. It refreshes
    // compose data before navigating to the new project's configuration page.
    val onCreateComposeStack = remember(pageRuntime, navController) {
        { projectId: String ->
            pageRuntime.refreshDockerCompose()
            navController.navigate(AppSection.dockerComposeConfigurationRoute(projectId)) {
                // Removing the create route and everything above it means back from the
                // configuration page does not return to the finished create form.
                popUpTo("docker/compose/create") { inclusive = true }
            }
            Unit
        }
    }

    // Positional call, so the order must match AppRoutePageHost's parameters.
    AppRoutePageHost(
        appRoute,
        routePageState,
        actions,
        topPadding,
        bottomPadding,
        enablePageTransition,
        dockerCreateController,
        dockerComposeCreateController,
        dockerComposeConfigurationController,
        onCreateComposeStack,
        userManagementController,
    )
}

/**
 * Falls back to the Servers screen when nothing can be popped, so back from the root never leaves
 * the user on an empty host.
 */
private fun navigateBackAction(navController: NavHostController) {
    // popBackStack returns false when there was no entry to pop, and only then does the fallback
    // navigation run.
    if (!navController.popBackStack()) {
        navController.navigate(AppSection.Servers.route) {
            // Inclusive popping removes any existing Servers entry before the new one is added, so
            // the stack ends with a single Servers destination.
            popUpTo(AppSection.Servers.route) { inclusive = true }
        }
    }
}

/**
 * Unlike the back fallback, this runs every time it is called, whatever the current stack holds.
 */
private fun navigateHomeAction(navController: NavHostController) {
    navController.navigate(AppSection.Servers.route) {
        // With inclusive false, entries above an existing Servers entry are removed and that entry
        // itself is kept before Servers is navigated to.
        popUpTo(AppSection.Servers.route) { inclusive = false }
    }
}
