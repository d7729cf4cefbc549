package cn.garlerix.mafeiuk.composeapp

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.prehome.ApiKeyHelpDesignScreen
import cn.garlerix.mafeiuk.composeapp.ui.prehome.ApiKeyHelpDesignState
import cn.garlerix.mafeiuk.composeapp.ui.prehome.apiKeyValidationState
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardAddCardPage
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditAction
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeMoreScreen
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.navigation.HomeShortcut
import com.talmeza.shared.domain.server.ConnectionMode
import com.talmeza.shared.network.tls.TlsPolicy
import kotlinx.coroutines.CoroutineScope

// Routes for the API key help screen, the home add-card page and the home "more" page.
// Helpers used here and declared elsewhere in this file:
//   fun requestHomeEditAction(homeEditCommandState: MutableState<HomeDashboardEditCommand>, action: HomeDashboardEditAction, card: DashboardCard)
//   fun normalizeAndroidServerAddress(value: String): String
//   fun onHomeShortcutSelected(appState: CommonAppState, actionSource: CommonAppActionSource, navController: NavHostController, shortcutLabels: Map<*, *>, coroutineScope: CoroutineScope, shortcut: HomeShortcut)

@Composable
private fun AnimatedContentScope.ApiKeyHelpRoute(
    appState: CommonAppState,
    apiKeyHelpValue: MutableState<String>,
    navController: NavHostController,
    apiKeyHelpState: MutableState<String>,
    apiKeyHelpReturnTarget: MutableState<String>,
    apiKeyHelpServerAddress: MutableState<String>,
    pendingApiKeyHelpAddress: MutableState<String>,
    pendingApiKeyHelpValue: MutableState<String>,
    actionSource: CommonAppActionSource,
    preHomeContentPadding: PaddingValues,
    backStackEntry: NavBackStackEntry,
) {
    // The state is stored as an enum name and written back from nextState.name, so valueOf
    // round-trips; any other stored string makes valueOf throw.
    val keyHelpState = ApiKeyHelpDesignState.valueOf(apiKeyHelpState.value)
    val keyHelpValue = apiKeyHelpValue.value
    val keyHelpServerAddress = apiKeyHelpServerAddress.value
    val keyHelpValidationState = apiKeyValidationState(appState.authUiState.authState)
    val onApiKeyChanged = remember(apiKeyHelpValue) {
        { nextValue: String -> apiKeyHelpValue.value = nextValue }
    }
    val onApiKeyBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
    val onApiKeyStateChanged = remember(apiKeyHelpState) {
        { nextState: ApiKeyHelpDesignState -> apiKeyHelpState.value = nextState.name }
    }
    // The lambda reads every holder's .value when it runs, not when it is created, so it always
    // submits the latest typed key and address.
    val onApiKeySubmit = remember(
        apiKeyHelpValue,
        apiKeyHelpReturnTarget,
        apiKeyHelpServerAddress,
        pendingApiKeyHelpAddress,
        pendingApiKeyHelpValue,
        actionSource,
        appState,
    ) {
        {
            // The key is trimmed, and a blank result does nothing, with no save and no error.
            val apiKey = apiKeyHelpValue.value.trim()
            if (apiKey.isNotBlank()) {
                val returnTarget = apiKeyHelpReturnTarget.value
                // For the "connect" target, saveServer gets an empty apiKey. The trimmed key only
                // goes into pendingApiKeyHelpValue, together with the normalized address.
                if (returnTarget == "connect") {
                    val normalizedServerAddress = normalizeAndroidServerAddress(
                        apiKeyHelpServerAddress.value,
                    )
                    // If the address is blank after normalizing, nothing is saved and the pending
                    // holders keep their previous values.
                    if (normalizedServerAddress.isNotBlank()) {
                        pendingApiKeyHelpAddress.value = normalizedServerAddress
                        pendingApiKeyHelpValue.value = apiKey
                        actionSource.saveServer(
                            name = "",
                            baseUrl = normalizedServerAddress,
                            apiKey = "",
                            connectionMode = ConnectionMode.LOCAL,
                            tlsPolicy = TlsPolicy.Strict,
                        )
                    }
                } else {
                    // Without an active server the manual key is dropped.
                    appState.activeServer?.let { actionSource.submitManualApiKey(server = it, apiKey = apiKey) }
                }
            }
            // The explicit Unit fixes the lambda's type as () -> Unit, whichever branch ran last.
            Unit
        }
    }
    ApiKeyHelpDesignScreen(
        state = keyHelpState,
        apiKey = keyHelpValue,
        serverAddress = keyHelpServerAddress,
        validationState = keyHelpValidationState,
        onApiKeyChange = onApiKeyChanged,
        onBack = onApiKeyBack,
        onStateChange = onApiKeyStateChanged,
        onSubmitApiKey = onApiKeySubmit,
        contentPadding = preHomeContentPadding,
    )
}

@Composable
private fun HomeAddCardRoute(
    navController: NavHostController,
    homeEditChromeState: MutableState<HomeDashboardEditChromeState>,
    homeEditCommandState: MutableState<HomeDashboardEditCommand>,
    backStackEntry: NavBackStackEntry,
) {
    // Reading the holder here makes this route recompose whenever the edit chrome state is
    // replaced.
    val addCardChromeState = homeEditChromeState.value
    val addCardHiddenCards = addCardChromeState.hiddenCards
    val addCardEnabledCards = addCardChromeState.enabledCards
    val addCardAvailableSizes = addCardChromeState.availableSizes
    // Only navController is a key, so the lambda keeps the homeEditCommandState holder it captured
    // on first composition.
    val onAddCardSelected = remember(navController) {
        { card: DashboardCard ->
            requestHomeEditAction(homeEditCommandState, HomeDashboardEditAction.SELECT_CARD, card)
            // The command is recorded before popping, so it is already set when the previous entry
            // shows again.
            navController.popBackStack()
            // popBackStack returns a Boolean, and Unit keeps the callback typed (DashboardCard) ->
            // Unit.
            Unit
        }
    }
    val onAddCardDismiss: () -> Unit = remember(navController) { { navController.popBackStack() } }
    HomeDashboardAddCardPage(
        hiddenCards = addCardHiddenCards,
        enabledCards = addCardEnabledCards,
        availableSizes = addCardAvailableSizes,
        onSelectCard = onAddCardSelected,
        onDismiss = onAddCardDismiss,
    )
}

@Composable
private fun AnimatedContentScope.HomeMoreRoute(
    navController: NavHostController,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    coroutineScope: CoroutineScope,
    backStackEntry: NavBackStackEntry,
) {
    // The labels are a remember key for the shortcut handler below, so a changed map rebuilds that
    // handler.
    val homeShortcutLabels = resolveHomeShortcutLabels()
    AppRouteScaffold(
        navController = navController,
        appState = appState,
        route = "home/more",
        currentSection = AppSection.Home,
    ) { navigationPadding ->
        val homeMoreShortcutSettings = appState.homeShortcutSettings
        val homeMoreBottomNavigationSettings = appState.bottomNavigationSettings
        val onEditShortcuts = remember(navController) {
            { navController.navigate("home/edit-shortcuts") }
        }
        val onEditBottomNavigation = remember(navController) {
            { navController.navigate("home/edit-bottom-navigation") }
        }
        val onShortcutSelected = remember(
            navController,
            homeShortcutLabels,
            appState,
            actionSource,
            coroutineScope,
        ) {
            { shortcut: HomeShortcut ->
                onHomeShortcutSelected(
                    appState = appState,
                    actionSource = actionSource,
                    navController = navController,
                    shortcutLabels = homeShortcutLabels,
                    coroutineScope = coroutineScope,
                    shortcut = shortcut,
                )
            }
        }
        HomeMoreScreen(
            homeShortcutSettings = homeMoreShortcutSettings,
            bottomNavigationSettings = homeMoreBottomNavigationSettings,
            onEditShortcuts = onEditShortcuts,
            onEditBottomNavigation = onEditBottomNavigation,
            onOpenShortcut = onShortcutSelected,
            topContentPadding = navigationPadding.calculateTopPadding(),
        )
    }
}
