package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginManagementUiState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginUpdateSection
import cn.garlerix.mafeiuk.composeapp.ui.tailscale.TailscaleController
import cn.garlerix.mafeiuk.composeapp.ui.tailscale.TailscaleTab
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginTaskKind

// Runtime content of the plugin update section: wires the plugin runtime, web GUI access,
// authorization and Tailscale actions into PluginUpdateSection.
@Composable
private fun PluginUpdateRuntimeContent(
    pluginId: PluginId?,
    pluginRuntime: CommonFeaturePageRuntime,
    appState: CommonAppState,
    navController: NavHostController,
    uriHandler: UriHandler,
    tailscaleController: TailscaleController,
    pluginState: State<PluginManagementUiState>,
    pluginTaskState: State<PluginTaskControllerState>,
    runtimeContent: @Composable () -> Unit
) {
    val uiState = pluginState.value
    val lastStartError = pluginTaskState.value.lastStartError
    // Each callback is remembered with the inputs it captures, so its identity stays the same
    // across recompositions and is rebuilt only when one of those inputs changes.
    val refresh = remember(pluginRuntime) { pluginRuntime::refresh }
    val openWebGui = remember(pluginRuntime, appState, navController, pluginId) {
        { requestAndroidPluginWebGuiAccess(pluginRuntime, appState, navController, pluginId) }
    }
    val authorizeWebGui = remember(appState, pluginRuntime) {
        {
            // Authorization needs an active server; without one nothing happens.
            appState.activeServer?.let { pluginRuntime.startAuthorization(it) }
            // Makes the lambda return Unit instead of the nullable result of let, so it fits a
            // plain () -> Unit callback.
            Unit
        }
    }
    val cancelAuthorization = remember(pluginRuntime) { pluginRuntime::cancelAuthorization }
    val checkPluginUpdates = remember(pluginRuntime, appState, navController, pluginId) {
        { runAndroidPluginWebGuiAction(pluginRuntime, appState, navController, pluginId, pluginRuntime::checkPluginUpdates) }
    }
    val startPluginUpdate = remember(pluginRuntime, appState, navController, pluginId) {
        { runPluginUpdate(pluginRuntime, appState, navController, pluginId) }
    }
    val dismissTask = remember(pluginRuntime) { pluginRuntime::dismissTask }
    val openExternal = remember(uriHandler) { uriHandler::openUri }
    val refreshTailscaleInfo = remember(tailscaleController) { tailscaleController::refreshInfo }
    // Collecting Tailscale state here recomposes the section whenever the set of loading tabs
    // changes; the flag is true only while the INFO tab is loading.
    PluginUpdateSection(
        uiState,
        pluginId,
        lastStartError,
        refresh,
        openWebGui,
        authorizeWebGui,
        cancelAuthorization,
        checkPluginUpdates,
        startPluginUpdate,
        dismissTask,
        openExternal,
        refreshTailscaleInfo,
        tailscaleController.state.collectAsState().value.loadingTabs.contains(TailscaleTab.INFO),
        runtimeContent
    )
}

private fun runPluginUpdate(
    pluginRuntime: CommonFeaturePageRuntime,
    appState: CommonAppState,
    navController: NavHostController,
    pluginId: PluginId?
) {
    // Goes through the same wrapper as checkPluginUpdates, so both actions get the same web GUI
    // handling.
    runAndroidPluginWebGuiAction(pluginRuntime, appState, navController, pluginId) {
        pluginRuntime.startPluginUpdateTask(pluginId)
    }
}

private fun CommonFeaturePageRuntime.startPluginUpdateTask(pluginId: PluginId?) {
    // A null pluginId is not filtered out; it is sent as a one-element list holding null.
    startPluginWebGuiTask(
        PluginTaskKind.UPDATE,
        listOf(pluginId)
    )
}
