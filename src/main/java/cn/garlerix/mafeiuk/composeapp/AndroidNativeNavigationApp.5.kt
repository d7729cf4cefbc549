package cn.garlerix.mafeiuk.composeapp

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.navigation.requiresWebGuiAccess
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginManagementUiState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginTaskControllerState
import cn.garlerix.mafeiuk.composeapp.ui.screens.ApplicationSettingsScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeCardDetailScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditAction
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeShortcutEditState
import cn.garlerix.mafeiuk.composeapp.ui.screens.WebGuiSearchScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.requiresArrayDetailRefresh
import cn.garlerix.mafeiuk.composeapp.ui.screens.requiresDockerDetailRefresh
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.entitlement.ProFeature
import com.talmeza.shared.domain.navigation.HomeShortcut
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import kotlinx.coroutines.CoroutineScope

// Click handler for home shortcuts, the composable routes for application settings, search
// and card details, and two helpers that read plugin state.

private fun onHomeShortcutClick(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    shortcutLabels: Map<HomeShortcut, String>,
    coroutineScope: CoroutineScope,
    shortcut: HomeShortcut,
) {
    // Wrapped in a lambda so the access gates below can run it only once access is granted, and
    // never if it is denied.
    val openShortcut = {
        openHomeShortcut(
            shortcut,
            shortcutLabels,
            appState,
            actionSource,
            coroutineScope,
            navController,
        )
    }
    val activeServer = appState.activeServer
    // The file manager is gated only when a server is active. With no active server it falls
    // through to the general web GUI check.
    if (shortcut == HomeShortcut.FILE_MANAGER && activeServer != null) {
        runWithAndroidWebGuiAccess(
            actionSource = actionSource,
            credentialState = appState.webGuiCredentialUiState,
            pendingAction = PendingWebGuiAction.OpenFileManager(serverId = activeServer.id),
            navController = navController,
            openInternal = openShortcut,
        )
    } else if (requiresWebGuiAccess(shortcut)) {
        // Only the apps shortcut carries a pending action to resume after unlocking.
        val pendingAction = activeServer
            ?.takeIf { shortcut == HomeShortcut.APPS }
            ?.let { server -> PendingWebGuiAction.OpenApplicationCenter(serverId = server.id) }
        // The pending action is null for every shortcut except apps, or when no server is active,
        // so there is nothing to resume after unlocking.
        runWithAndroidProAccess(
            feature = ProFeature.WEB_GUI_ACCESS,
            pendingAction = pendingAction,
            actionSource = actionSource,
            navController = navController,
            openInternal = openShortcut,
        )
    } else {
        openShortcut()
    }
}

private fun openHomeShortcut(
    shortcut: HomeShortcut,
    shortcutLabels: Map<HomeShortcut, String>,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    coroutineScope: CoroutineScope,
    navController: NavHostController,
) {
    // A shortcut with no entry in the label map gets an empty label rather than null.
    openAndroidHomeShortcut(
        shortcut = shortcut,
        label = shortcutLabels[shortcut].orEmpty(),
        appState = appState,
        actionSource = actionSource,
        coroutineScope = coroutineScope,
        navController = navController,
    )
}

@Composable
private fun AnimatedContentScope.appSettingsRoute(
    navController: NavHostController,
    appState: CommonAppState,
    homeEditCommandState: MutableState<*>,
    backStackEntry: NavBackStackEntry,
) {
    AppRouteScaffold(
        navController = navController,
        appState = appState,
        currentRoute = "application-settings",
        activeSection = AppSection.Home,
    ) { contentPadding ->
        ApplicationSettingsScreen(
            configuredBottomNavigationCount = appState.bottomNavigationSettings.sanitized().destinations.size,
            onStartHomeEdit = {
                navController.navigate(AppSection.Home.route) {
                    // Non-inclusive, so the existing Home entry stays on the stack and anything
                    // above it is cleared instead of a second Home being stacked.
                    popUpTo(AppSection.Home.route) { inclusive = false }
                    // Reuses the Home entry if it is already on top, so the edit request below
                    // reaches that single instance.
                    launchSingleTop = true
                }
                requestHomeEditAction(homeEditCommandState, HomeDashboardEditAction.START)
            },
            onEditBottomNavigation = { navController.navigate("home/edit-bottom-navigation") },
            topInset = contentPadding.calculateTopPadding(),
        )
    }
}

private fun saveHomeShortcutSettings(
    actionSource: CommonAppActionSource,
    editState: HomeShortcutEditState,
    navController: NavHostController,
) {
    // Saves the draft before popping, so the screen returned to already sees the new shortcut
    // settings.
    actionSource.setHomeShortcutSettings(editState.draft)
    navController.popBackStack()
}
@Composable

private fun AnimatedContentScope.searchRoute(
    navController: NavHostController,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    coroutineScope: CoroutineScope,
    backStackEntry: NavBackStackEntry,
) {
    // A missing arguments bundle or a missing "query" key both become an empty query.
    AppRouteScaffold(navController, appState, "home/search", AppSection.Home) { contentPadding ->
        val query = backStackEntry.arguments?.getString("query").orEmpty()
        // Searching is enabled only when the credentials are READY. Any other readiness leaves the
        // screen without search.
        WebGuiSearchScreen(
            canSearch = appState.webGuiCredentialUiState.readiness == WebGuiCredentialReadiness.READY,
            query = query,
            onQueryChange = actionSource::handleWebGuiSearchQuery,
            onResultClick = { entry -> openAndroidWebGuiSearchResult(entry, appState, actionSource, coroutineScope, navController) },
            onOpenPro = { navController.navigate(AppSection.proRoute(ProFeature.WEB_GUI_ACCESS)) },
            topInset = contentPadding.calculateTopPadding(),
        )
    }
}

@Composable
private fun homeCardDetailContent(
    card: DashboardCard?,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    contentPadding: PaddingValues,
) {
    // The dashboard is always refreshed. Array and Docker data are refreshed only when the card
    // needs them, and `card` may be null here.
    HomeCardDetailScreen(
        card = card,
        dashboardUiState = appState.dashboardUiState,
        arrayUiState = appState.arrayUiState,
        dockerUiState = appState.dockerUiState,
        onRefresh = {
            actionSource.refreshDashboard()
            if (card.requiresArrayDetailRefresh()) actionSource.refreshArray()
            if (card.requiresDockerDetailRefresh()) actionSource.refreshDocker()
        },
        topInset = contentPadding.calculateTopPadding(),
    )
}

private fun unwrapPluginState(pluginState: State<PluginManagementUiState>): PluginManagementUiState {
    return pluginState.value
}

private fun unwrapPluginTaskState(pluginTaskState: State<PluginTaskControllerState>): PluginTaskControllerState {
    return pluginTaskState.value
}
