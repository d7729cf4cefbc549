package cn.garlerix.mafeiuk.composeapp

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterDetailScreen
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterUiState
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginManagementUiState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginTaskControllerState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.updateStateFor
import cn.garlerix.mafeiuk.composeapp.ui.tailscale.TailscaleController
import cn.garlerix.mafeiuk.composeapp.ui.tailscale.TailscaleScreen
import cn.garlerix.mafeiuk.composeapp.ui.web.AppWebUriHandler
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginUpdateState

/**
 * Connects the detail screen's container actions to the page runtime and its links to the
 * navigation controller.
 */
@Composable
private fun applicationCenterDetailContent(
    itemId: String,
    pageRuntime: CommonFeaturePageRuntime,
    navController: NavHostController,
    appState: CommonAppState,
    currentRoute: String,
    state: State<ApplicationCenterUiState>,
    innerPadding: PaddingValues,
) {
    // The delegate reads state inside this composable, so only this scope recomposes when the
    // detail state changes.
    val screenState by state
    // The Docker Hub action passes the repository as both the repository and the app name for the
    // catalog route.
    ApplicationCenterDetailScreen(
        state = screenState,
        itemId = itemId,
        onStart = pageRuntime::startContainer,
        onStop = pageRuntime::stopContainer,
        onRestart = pageRuntime::restartContainer,
        onPause = pageRuntime::pauseContainer,
        onResume = pageRuntime::resumeContainer,
        onRefresh = pageRuntime::loadActiveServer,
        onOpenDockerHub = { repository ->
            navController.navigate(
                AppSection.applicationCenterCatalogRoute(
                    repository = repository,
                    appName = repository,
                ),
            ) {
                // If the catalog route is already on top of the back stack, it is reused instead
                // of pushing a duplicate copy.
                launchSingleTop = true
            }
        },
        onOpenTemplate = pageRuntime::openTemplateUrl,
        onRequestSettings = { item ->
            openAndroidApplicationCenterManagement(item, navController)
        },
        onRequestPlugins = {
            navController.navigate("home/plugins") {
                // Repeated taps do not stack several plugin pages on top of each other.
                launchSingleTop = true
            }
        },
        onRequestWebGui = {
            requestAndroidApplicationCenterWebGuiAccess(pageRuntime, appState, currentRoute)
        },
        contentTopPadding = innerPadding.calculateTopPadding(),
    )
}

@Composable
private fun pluginTailscaleContent(
    pluginId: PluginId?,
    appState: CommonAppState,
    tailscaleController: TailscaleController,
    uriHandler: UriHandler,
    pageRuntime: CommonFeaturePageRuntime,
    navController: NavHostController,
    pluginState: State<PluginManagementUiState>,
    pluginTaskState: State<PluginTaskControllerState>,
    innerPadding: PaddingValues,
) {
    // True only when the plugin's update state is UPDATE_AVAILABLE. Reading pluginState.value here
    // recomposes this function whenever the plugin state changes.
    val shouldAutoLoadTailscale =
        updateStateFor(pluginState.value, pluginId) == PluginUpdateState.UPDATE_AVAILABLE
    // Keyed on every captured input, so the lambda keeps its identity across recompositions and is
    // rebuilt only when one of these changes.
    val setupRequiredAction = remember(pageRuntime, appState, navController, pluginId, tailscaleController) {
        {
            runAndroidPluginWebGuiAction(
                runtime = pageRuntime,
                appState = appState,
                navController = navController,
                pluginId = pluginId,
                action = tailscaleController::loadSetup,
            )
        }
    }
    TailscaleScreen(
        controller = tailscaleController,
        // The platform UriHandler is expected to be the app's own web handler here.
        onOpenWebUri = { url: String, onReturn: () -> Unit ->
            (uriHandler as AppWebUriHandler).openWebUri(url, onReturn)
        },
        onSetupRequired = setupRequiredAction,
        showInitialLoading = shouldAutoLoadTailscale,
        content = { content ->
            pluginTailscaleScreenContent(
                pluginId = pluginId,
                pageRuntime = pageRuntime,
                appState = appState,
                navController = navController,
                uriHandler = uriHandler,
                tailscaleController = tailscaleController,
                pluginState = pluginState,
                pluginTaskState = pluginTaskState,
                content = content,
            )
        },
        serverName = appState.activeServer?.name,
        contentTopPadding = innerPadding.calculateTopPadding(),
        contentBottomPadding = innerPadding.calculateBottomPadding(),
    )
}
