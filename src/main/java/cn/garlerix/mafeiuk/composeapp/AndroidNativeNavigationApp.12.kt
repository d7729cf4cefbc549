package cn.garlerix.mafeiuk.composeapp

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginDetailScreen
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginManagementUiState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginSettingsController
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginSettingsUiState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginTaskControllerState
import com.kyant.backdrop.Backdrop
import com.talmeza.shared.domain.plugins.PluginId
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.plugin_settings_save_action

// Plugin detail route content and the plugin settings save button of the Android navigation app.
@Composable
private fun PluginDetailContent(
    pluginId: PluginId?,
    pluginRuntime: CommonFeaturePageRuntime,
    appState: CommonAppState,
    navController: NavHostController,
    animatedVisibilityScope: AnimatedContentScope,
    uriHandler: UriHandler,
    coroutineScope: CoroutineScope,
    settingsUrl: MutableState<String>,
    pluginState: State<PluginManagementUiState>,
    pluginTaskState: State<PluginTaskControllerState>,
    navigationContentPadding: PaddingValues,
) {
    // Only the refresh, stop and cancel callbacks are remembered, keyed on pluginRuntime, so they
    // keep one instance across recompositions until the runtime changes. The other lambdas capture
    // appState, navController or pluginId and are rebuilt each time. Connecting does nothing while
    // appState has no active server. A settings URL from a destination is only written to
    // settingsUrl, so showing it is left to whatever reads that state. The sheet reserves the same
    // top space as the navigation content padding.
    PluginDetailScreen(
        state = pluginState.value,
        lastStartError = pluginTaskState.value.lastStartError,
        pluginId = pluginId,
        onRefresh = remember(pluginRuntime) { { pluginRuntime.refreshPlugins() } },
        onRequestAndroidSession = {
            requestAndroidPluginWebGuiAccess(pluginRuntime, appState, navController, pluginId)
        },
        onConnect = {
            appState.activeServer?.let(pluginRuntime::startAuthorization)
        },
        onStop = remember(pluginRuntime) { { pluginRuntime.stopCompanionTask() } },
        onOpenRoute = { route ->
            pluginRuntime.openRoute(appState, navController, route)
        },
        onOpenLink = { link ->
            pluginRuntime.openLink(appState, navController, link)
        },
        onOpenExternalUrl = { url ->
            pluginRuntime.openWebGui(appState, url, navController)
        },
        // Failures to open the URL are ignored.
        onOpenUrl = { url -> runCatching { uriHandler.openUri(url) } },
        onBack = { navController.navigateUp() },
        onOpenDestination = { destination ->
            openAndroidPluginDestination(
                destination = destination,
                runtime = pluginRuntime,
                appState = appState,
                navController = navController,
                coroutineScope = coroutineScope,
                pluginId = pluginId,
                onOpenSettingsUrl = { url -> settingsUrl.value = url },
            )
        },
        onCancel = remember(pluginRuntime) { pluginRuntime::cancelCompanionStart },
        sheetTopReservedDp = navigationContentPadding.calculateTopPadding(),
    )
}

/**
 * Declared on RowScope, so it can only be placed inside a Row.
 */
@Composable
private fun RowScope.SaveSettingsButton(
    settingsController: PluginSettingsController,
    state: State<PluginSettingsUiState>,
    topGlassLayerBackdrop: Backdrop,
) {
    // Reading state.value here makes the button recompose when canSave changes. The click handler
    // stays the same instance until the controller changes.
    AndroidTopBarLabelButton(
        label = stringResource(Res.string.plugin_settings_save_action),
        enabled = state.value.canSave,
        onClick = remember(settingsController) { { settingsController.save() } },
        backdrop = topGlassLayerBackdrop,
    )
}
