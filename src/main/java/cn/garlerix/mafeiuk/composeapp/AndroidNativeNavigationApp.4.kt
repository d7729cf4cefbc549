package cn.garlerix.mafeiuk.composeapp

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiResolver
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditAction
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditChromeState
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditCommand
import cn.garlerix.mafeiuk.composeapp.ui.server.ServerRecoveryScreen
import kotlinx.coroutines.CoroutineScope

// Server recovery content of the native navigation root; dismissing it closes the saved servers view.
@Composable
private fun ServerRecoveryContent(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    savedServersOpen: MutableState<Boolean>,
    savedServersProfileId: MutableState<String>,
    contentPadding: PaddingValues,
) {
    // Keyed on the state object so the dismiss callback keeps one identity across recompositions.
    ServerRecoveryScreen(
        appState,
        actionSource,
        savedServersProfileId.value,
        contentPadding,
        remember(savedServersOpen) { { savedServersOpen.value = false } },
    )
}

// Top-level shell content, wiring its callbacks to the shared edit and confirmation state.
@Composable
private fun TopLevelShellRouteContent(
    section: AppSection,
    routeKey: String,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleWebGuiResolver: VmConsoleWebGuiResolver,
    scope: CoroutineScope,
    onOpenHomeDrawer: () -> Unit,
    homeEditCommandState: MutableState<HomeDashboardEditCommand?>,
    saveableStateHolder: SaveableStateHolder,
    actionConfirmationRequest: MutableState<AndroidActionConfirmationRequest?>,
    actionConfirmationHandler: MutableState<(() -> Unit)?>,
    homeEditChromeState: MutableState<HomeDashboardEditChromeState>,
) {
    // Rebuilt only when actionSource or navController change; the confirmation states are not keys
    // and must stay the same instances.
    val rootActionHandler = remember(actionSource, navController) {
        createNativeRootActionHandler(
            actionSource,
            actionConfirmationRequest,
            actionConfirmationHandler,
            navController,
        )
    }
    // Remembered without keys, so the requester stays bound to the first pair of state objects;
    // callers must keep passing the same instances.
    val requestActionConfirmation = remember {
        createActionConfirmationRequester(actionConfirmationRequest, actionConfirmationHandler)
    }
    // The drawer can only be opened from the home section.
    val openDrawer = if (section == AppSection.Home) onOpenHomeDrawer else null
    // No keys: the first homeEditCommandState passed is captured for the composable's lifetime.
    val onHomeEditAction = remember {
        { action: HomeDashboardEditAction -> requestHomeEditAction(homeEditCommandState, action) }
    }
    // Reading the value here makes this composable recompose whenever the chrome state changes, so
    // the child always receives the current state rather than the MutableState itself.
    val currentHomeEditChromeState = homeEditChromeState.value
    val onHomeEditChromeStateChange = remember {
        { state: HomeDashboardEditChromeState -> homeEditChromeState.value = state }
    }
    AndroidTopLevelRouteContent(
        section,
        routeKey,
        appState,
        actionSource,
        navController,
        vmConsoleWebGuiResolver,
        scope,
        rootActionHandler,
        requestActionConfirmation,
        openDrawer,
        homeEditCommandState,
        onHomeEditAction,
        currentHomeEditChromeState,
        onHomeEditChromeStateChange,
        saveableStateHolder,
    )
}
