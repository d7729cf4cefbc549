package cn.garlerix.mafeiuk.composeapp

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterUiState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginManagementScreen
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginManagementUiState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginTaskControllerState
import com.kyant.backdrop.Backdrop
import com.talmeza.shared.domain.plugins.PluginTaskKind
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.ic_home_plus
import melnoto.composeapp.generated.resources.ic_home_refresh
import melnoto.composeapp.generated.resources.plugin_add_action
import melnoto.composeapp.generated.resources.plugin_refresh_action

/**
 * Refresh is disabled while a refresh is running. Add opens the install route as a single top
 * entry.
 */
@Composable
private fun RowScope.PluginTopBarActions(
    pluginRuntime: CommonFeaturePageRuntime,
    navController: NavHostController,
    pluginStateDelegate: State<PluginManagementUiState>,
    backdrop: Backdrop
) {
    AndroidTopBarIconButton(
        icon = Res.drawable.ic_home_refresh,
        contentDescription = stringResource(Res.string.plugin_refresh_action),
        enabled = pluginStateValue(pluginStateDelegate).refreshing.not(),
        onClick = remember(pluginRuntime) {
            // The bound reference is remembered per runtime so the button gets the same lambda on
            // every recomposition until the runtime changes.
            pluginRuntime::refreshPlugins
        },
        backdrop = backdrop
    )
    AndroidTopBarIconButton(
        icon = Res.drawable.ic_home_plus,
        contentDescription = stringResource(Res.string.plugin_add_action),
        onClick = remember(navController) {
            {
                // launchSingleTop stops a repeated tap from stacking a second install screen on
                // top of itself.
                navController.navigate("home/plugins/install") { launchSingleTop = true }
            }
        },
        backdrop = backdrop
    )
}

/**
 * Each callback is remembered with exactly the objects it captures as keys, so it is rebuilt only
 * when one of those changes.
 */
@Composable
private fun PluginManagementContent(
    pluginRuntime: CommonFeaturePageRuntime,
    navController: NavHostController,
    appState: CommonAppState,
    pluginStateDelegate: State<PluginManagementUiState>,
    pluginTaskStateDelegate: State<PluginTaskControllerState>,
    navigationContentPadding: PaddingValues
) {
    // Opening a plugin has no launchSingleTop, so every open pushes a new detail entry. Starting
    // authorization does nothing when there is no active server.
    PluginManagementScreen(
        state = pluginStateValue(pluginStateDelegate),
        taskState = pluginTaskStateValue(pluginTaskStateDelegate),
        onStopTask = remember(pluginRuntime) { pluginRuntime::stopPluginTask },
        onOpenPlugin = remember(navController) {
            { pluginId: String -> navController.navigate("home/plugins/detail/$pluginId") }
        },
        onOpenInstall = remember(navController) {
            { navController.navigate("home/plugins/install") { launchSingleTop = true } }
        },
        onOpenPluginService = remember(pluginRuntime) { pluginRuntime::pluginTaskHandler },
        onOpenWebGui = remember(pluginRuntime, appState, navController) {
            { requestAndroidPluginWebGuiAccess(pluginRuntime, appState, navController, pluginId = null) }
        },
        onStartWebGuiAuthorization = remember(appState, pluginRuntime) {
            { appState.activeServer?.let { server -> pluginRuntime.startAuthorization(server) } }
        },
        onRetryTask = remember(pluginRuntime) { pluginRuntime::pluginRetryAction },
        onCancelTask = remember(pluginRuntime) { pluginRuntime::pluginCancelAction },
        onUpdateAllPlugins = remember(pluginRuntime, appState, navController) {
            { pluginIds: List<String> ->
                runAndroidPluginWebGuiAction(pluginRuntime, appState, navController, pluginId = null) {
                    // The update-all task is passed as a block to runAndroidPluginWebGuiAction
                    // rather than started here, with pluginId null because it covers several
                    // plugins.
                    pluginRuntime.startPluginWebGuiTask(
                        kind = PluginTaskKind.UPDATE_ALL,
                        targetPluginIds = pluginIds
                    )
                }
            }
        },
        onSelectServer = remember(pluginRuntime) { pluginRuntime::pluginSelectionHandler },
        onDismissState = remember(pluginRuntime) { pluginRuntime::pluginDismissAction },
        topContentPadding = navigationContentPadding.calculateTopPadding()
    )
}

private fun State<ApplicationCenterUiState>.applicationCenterStateValue(): ApplicationCenterUiState =
    value
