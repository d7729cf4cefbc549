package cn.garlerix.mafeiuk.composeapp

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import cn.garlerix.mafeiuk.composeapp.ui.app.BindCommonScreenActivity
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppStateSource
import cn.garlerix.mafeiuk.composeapp.ui.app.ScreenActivityController
import cn.garlerix.mafeiuk.composeapp.ui.app.rememberCommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.common.AndroidComposeModalRegistry
import cn.garlerix.mafeiuk.composeapp.ui.common.ServerConnectionContext
import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiResolver
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditChromeState
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditCommand
import cn.garlerix.mafeiuk.composeapp.ui.screens.detailActivityCards
import cn.garlerix.mafeiuk.composeapp.ui.terminal.rememberTerminalWorkspaceRenderState
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SaveServerResult
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.keepsAuthorizedShell
import cn.garlerix.mafeiuk.composeapp.ui.web.AndroidAppWebLinkHost
import com.talmeza.shared.domain.dashboard.DashboardCard
import kotlinx.coroutines.CoroutineScope

// Root composable of the app shell: wires navigation, side effects, saved UI state and the themed content.
@Composable
private fun AndroidNativeNavigationApp(
    stateSource: CommonAppStateSource,
    actionSource: CommonAppActionSource,
    screenActivityController: ScreenActivityController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    hostController: AndroidAppHostController,
    onOpenHomeDrawer: () -> Unit,
) {
    val appState = rememberCommonAppState(stateSource)
    // The notification permission effect is driven only while at least one file transfer is
    // unfinished.
    AndroidFileTransferNotificationPermissionEffect(
        appState.fileTransferState.unfinishedCount > 0,
    )
    val navController = rememberNavController()
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    var isSavedServersOpen by rememberSaveable { mutableStateOf(false) }
    var serverProfileId by rememberSaveable { mutableStateOf<String?>(null) }
    AndroidConnectionEnvironmentEffect(
        onConnectRequested = { connectFromServers(actionSource, appState, isSavedServersOpen, { isSavedServersOpen = it }) },
    )
    // Back closes saved servers only while they are open. Otherwise back is left to navigation.
    BackHandler(enabled = isSavedServersOpen, onBack = { isSavedServersOpen = false })
    // The modal registry follows this controller, and it is unbound on dispose so it never keeps a
    // controller from a disposed composition.
    DisposableEffect(navController) {
        AndroidComposeModalRegistry.bindNavController(navController)
        onDispose { AndroidComposeModalRegistry.unbind(navController) }
    }
    val terminalWorkspaceRenderState = rememberTerminalWorkspaceRenderState()
    val hasAuthorizedShell = appState.activeServer != null && appState.authUiState.keepsAuthorizedShell()
    // The launch screen covers session setup and restore, except on the Servers route, so that
    // screen stays reachable while a session is still pending.
    val showLaunch = (!appState.authUiState.isSessionInitializationComplete || appState.authUiState.isRestoringSession) &&
        navBackStackEntry?.destination?.route != AppSection.Servers.route
    // The keyboard inset is tracked on its own. The pre-home padding below excludes it and keeps
    // only the top and bottom safe-drawing insets.
    val imeBottomPadding = WindowInsets.ime.asPaddingValues().calculateBottomPadding()
    val preHomeContentPadding = WindowInsets.safeDrawing
        .exclude(WindowInsets.ime)
        .only(WindowInsetsSides.Vertical)
        .asPaddingValues()

    LaunchedEffect(
        hostController,
        navController,
    ) {
            // Each collector below restarts when one of its keys changes, so events are always
            // routed to the current controller and sources.
            hostController.drawerNavigationRequests.collect(AndroidNativeNavigationAppDrawerCollector(navController))        }
    LaunchedEffect(
        actionSource,
        navController,
        vmConsoleResolver,
    ) {
        actionSource.resumedWebGuiActions.collect(
            AndroidNativeNavigationAppWebGuiCollector(
                stateSource = stateSource,
                appState = appState,
                vmConsoleResolver = vmConsoleResolver,
                coroutineScope = coroutineScope,
                navController = navController,
                actionSource = actionSource,
            )
        )
    }
    LaunchedEffect(
        actionSource,
        navController,
    ) {
        actionSource.dockerComposeTerminalLaunchEvents.collect(
            AndroidNativeNavigationAppDockerTerminalCollector(stateSource, navController)
        )
    }
    LaunchedEffect(
        actionSource,
        navController,
    ) {
        actionSource.applicationCenterExecutionNavigationEvents.collect(
            AndroidNativeNavigationAppApplicationCenterCollector(stateSource, navController)
        )
    }
    // Redirects are held off while the launch screen or saved servers are showing, so neither gets
    // replaced under the user. The effect runs again whenever any of its three keys changes.
    LaunchedEffect(hasAuthorizedShell, showLaunch, isSavedServersOpen) {
        if (showLaunch || isSavedServersOpen) return@LaunchedEffect
        val currentRoute = navController.currentBackStackEntry?.destination?.route
        when {
            // Once authorized, leaving login or the API key help screen goes to Home. Login is
            // popped inclusively, so back cannot return to it.
            hasAuthorizedShell && currentRoute in setOf("login", "api-key-help") -> {
                navController.navigate(AppSection.Home.route) {
                    popUpTo("login") { inclusive = true }
                    launchSingleTop = true
                }
            }
            // Losing authorization sends every route except login and Servers to login. popUpTo(0)
            // clears the whole back stack first.
            !hasAuthorizedShell && currentRoute !in setOf("login", AppSection.Servers.route) -> {
                navController.navigate("login") {
                    popUpTo(0)
                    launchSingleTop = true
                }
            }
        }
    }
    val currentDestination = navBackStackEntry?.destination?.route
    val visibleNavigationEntries by navController.visibleEntries.collectAsState()
    var retainedTopLevelShellRoute by rememberSaveable { mutableStateOf(AppSection.Home.route) }
    val topLevelShellRoute = androidTopLevelShellRoute(
        currentDestinationRoute = currentDestination,
        retainedTopLevelRoute = retainedTopLevelShellRoute,
    )
    val topLevelShellSection = androidTopLevelShellSection(topLevelShellRoute)
    val shouldPlaceTopLevelShell = androidShouldPlaceTopLevelShell(
        currentDestinationRoute = currentDestination,
        visibleRouteSequence = visibleNavigationEntries.map { it.destination.route },
    )
    // This is one holder for the whole shell, so saved state of top-level screens can be kept per
    // key across navigation.
    val topLevelSaveableStateHolder = rememberSaveableStateHolder()
    val currentSection = navBackStackEntry.toActivitySection()
    // The card argument falls back to an empty string when it is absent from the entry.
    val homeDetailCard = if (currentDestination == "home/card/{card}") {
        DashboardCard.fromStorage(navBackStackEntry?.arguments?.getString("card") ?: "")
    } else {
        null
    }
    // On a card detail route, that card's activity cards are added to the layout's visible cards.
    // On other routes, orEmpty leaves the visible cards unchanged.
    val currentVisibleDashboardCards = appState.dashboardUiState.layoutSettings.visibleCards + (homeDetailCard?.detailActivityCards().orEmpty())
    var apiKeyHelpReturnTarget by rememberSaveable { mutableStateOf("authorize") }
    var apiKeyHelpServerAddress by rememberSaveable { mutableStateOf("") }
    var apiKeyHelpCurrentValue by rememberSaveable { mutableStateOf("") }
    var apiKeyHelpSourcePath by rememberSaveable { mutableStateOf("Guide") }
    var pendingApiKeyHelpAddress by rememberSaveable { mutableStateOf<String?>(null) }
    var pendingApiKeyHelpValue by rememberSaveable { mutableStateOf<String?>(null) }
    // These use plain remember, not rememberSaveable. A pending confirmation and its handler
    // lambda do not survive activity recreation.
    var actionConfirmationRequest by remember { mutableStateOf<CommonActionConfirmationRequest?>(null) }
    var actionConfirmationHandler by remember {
        mutableStateOf<((Boolean) -> Unit)?>(null)
    }
    val homeDashboardEditCommandState = remember { mutableStateOf(HomeDashboardEditCommand()) }
    var homeDashboardEditChromeState by remember { mutableStateOf(HomeDashboardEditChromeState.default) }
    val rootLiquidOverlayHostState = hostController.rootLiquidOverlayHostState
    // Only top-level routes are recorded. The saved value therefore stays at the last top-level
    // route reached, starting from Home.
    LaunchedEffect(currentDestination) {
        if (AppSection.isTopLevelRoute(currentDestination)) {
            retainedTopLevelShellRoute = currentDestination!!
        }
    }
    // This finishes an API key entered from the help flow once its server has been saved. It waits
    // for a Created or Updated result and a profile whose localBaseUrl equals the pending address.
    LaunchedEffect(
        appState.serverUiState.saveResult,
        appState.serverUiState.serverProfiles,
        appState.activeServer?.id,
    ) {
        val address = pendingApiKeyHelpAddress
        val pendingValue = pendingApiKeyHelpValue
        if (
            (appState.serverUiState.saveResult is SaveServerResult.Created || appState.serverUiState.saveResult is SaveServerResult.Updated) &&
            !address.isNullOrBlank() &&
            !pendingValue.isNullOrBlank()
        ) {
            val server = appState.serverUiState.serverProfiles.firstOrNull { it.localBaseUrl == address }
            // If no profile matches yet, the pending values are kept, and the next change to the
            // profile list or save result tries again.
            if (server != null) {
                // The pending values are cleared before submitting, so a rerun caused by any key
                // change cannot submit the same key twice.
                pendingApiKeyHelpAddress = null
                pendingApiKeyHelpValue = null
                actionSource.submitManualApiKey(server = server, apiKey = pendingValue)
            }
        }
    }

    BindCommonScreenActivity(
        isAuthorized = true,
        currentSection = currentSection.takeUnless { it == AppSection.Home && homeDashboardEditChromeState.isEditing },
        controller = screenActivityController,
        dashboardCards = currentVisibleDashboardCards,
    )

    UnraidTheme(
        connectionContext = ServerConnectionContext(appState.activeServer?.id, appState.currentServerAddress),
    ) {
        AndroidAppWebLinkHost(server = appState.activeServer) {
            Surface(modifier = Modifier.fillMaxSize(), color = UnraidTheme.colors.pageBackground) {
                AndroidNativeNavigationAppContent(
                    rootLiquidOverlayHostState = rootLiquidOverlayHostState,
                    actionSource = actionSource,
                    navController = navController,
                    appState = appState,
                    isSavedServersOpen = isSavedServersOpen,
                    showLaunch = showLaunch,
                    serverProfileId = serverProfileId,
                    preHomeContentPadding = preHomeContentPadding,
                    hasAuthorizedShell = hasAuthorizedShell,
                    topLevelShellRoute = topLevelShellRoute,
                    topLevelShellSection = topLevelShellSection,
                    shouldPlaceTopLevelShell = shouldPlaceTopLevelShell,
                    apiKeyHelpReturnTarget = apiKeyHelpReturnTarget,
                    apiKeyHelpServerAddress = apiKeyHelpServerAddress,
                    apiKeyHelpCurrentValue = apiKeyHelpCurrentValue,
                    apiKeyHelpSourcePath = apiKeyHelpSourcePath,
                    imeBottomPadding = imeBottomPadding,
                    pendingApiKeyHelpAddress = pendingApiKeyHelpAddress,
                    pendingApiKeyHelpValue = pendingApiKeyHelpValue,
                    coroutineScope = coroutineScope,
                    hostController = hostController,
                    vmConsoleResolver = vmConsoleResolver,
                    stateSource = stateSource,
                    terminalWorkspaceRenderState = terminalWorkspaceRenderState,
                    onOpenHomeDrawer = onOpenHomeDrawer,
                    homeDashboardEditCommandState = homeDashboardEditCommandState,
                    topLevelSaveableStateHolder = topLevelSaveableStateHolder,
                    actionConfirmationRequest = actionConfirmationRequest,
                    actionConfirmationHandler = actionConfirmationHandler,
                    homeDashboardEditChromeState = homeDashboardEditChromeState,
                    navBackStackEntry = navBackStackEntry,
                )
            }
        }
    }
}
