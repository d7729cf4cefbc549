package cn.garlerix.mafeiuk.composeapp

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginInstallScreen
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginManagementUiState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginOperationModalHost
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginSettingsController
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginSettingsScreen
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginSettingsUiState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginTaskControllerState
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginPageDestination
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.plugin_install_title

@Composable
private fun PluginSettingsPage(
    destination: PluginPageDestination,
    pluginRuntime: CommonFeaturePageRuntime,
    settingsController: PluginSettingsController,
    settingsState: State<PluginSettingsUiState>,
    appState: CommonAppState,
    navController: NavHostController,
    pageScope: kotlinx.coroutines.CoroutineScope,
    pluginId: PluginId?,
    pluginPageUrl: MutableState<String>,
    navigationContentPadding: PaddingValues,
) {
    val settingsUiState = settingsState.value
    // The bound references are remembered per controller, so the screen gets the same callback
    // instances across recompositions until the controller changes.
    val onLoadSettings = remember(settingsController) {
        settingsController::load
    }
    val onUpdateSettingsField = remember(settingsController) {
        settingsController::updateField
    }
    // Keyed on every value the lambda captures, so it is rebuilt whenever one changes. With fewer
    // keys it would keep opening destinations with a stale controller, scope or plugin id.
    val onOpenSettingsPage = remember(
        pluginRuntime,
        appState,
        navController,
        pageScope,
        pluginId,
        pluginPageUrl,
    ) {
        { pageDestination: PluginPageDestination ->
            openAndroidPluginDestination(
                pageDestination,
                pluginRuntime,
                appState,
                navController,
                pageScope,
                pluginId,
            ) { url ->
                pluginPageUrl.value = url
            }
        }
    }
    val onSubmitSettings = remember(settingsController) {
        settingsController::submit
    }
    val onResetSettings = remember(settingsController) {
        settingsController::reset
    }
    // Clear any pending discard confirmation before popping, so that state is not still set when
    // the screen is shown again.
    val onClosePluginSettings = remember<() -> Unit>(settingsController, navController) {
        {
            settingsController.dismissDiscardConfirmation()
            navController.popBackStack()
        }
    }
    PluginSettingsScreen(
        uiState = settingsUiState,
        destination = destination,
        onLoadSettings = onLoadSettings,
        onFieldChange = onUpdateSettingsField,
        onOpenPluginPage = onOpenSettingsPage,
        onSubmit = onSubmitSettings,
        onReset = onResetSettings,
        onBack = onClosePluginSettings,
        contentTopPadding = navigationContentPadding.calculateTopPadding(),
    )
}
@Composable
private fun PluginInstallRoute(
    entry: NavBackStackEntry,
    navController: NavHostController,
    appState: CommonAppState,
    hostController: AndroidAppHostController,
    animatedContentScope: AnimatedContentScope,
) {
    val pluginRuntime = rememberAndroidPluginPageRuntime(hostController)
    // Both flows are passed down as State, not as values, so they are read inside
    // PluginInstallPage and a new emission recomposes there.
    val pluginManagementState = pluginRuntime.pluginManagementUiState.collectAsState()
    val pluginTaskState = pluginRuntime.pluginTaskState.collectAsState()
    AppRouteScaffold(
        route = "home/plugins/install",
        appState = appState,
        navController = navController,
        section = AppSection.Home,
        title = stringResource(Res.string.plugin_install_title),
    ) { contentPadding ->
        PluginInstallPage(
            pluginRuntime = pluginRuntime,
            appState = appState,
            pluginState = pluginManagementState,
            pluginTaskState = pluginTaskState,
            navigationContentPadding = contentPadding,
        )
    }
    // This is a sibling of the scaffold, not part of its content, so it gets no content padding.
    // It uses the same collected task and plugin state as the page.
    PluginOperationModalHost(
        pluginTaskState = pluginTaskState.value,
        installedPlugins = pluginManagementState.value.plugins,
        onOperationCloseRequest = remember(pluginRuntime) {
            pluginRuntime::closeOperationTaskIfIdle
        },
        onRecoveryRequested = remember(pluginRuntime) {
            // Drop the failed task and reload the plugin list.
            { taskId: String ->
                pluginRuntime.hidePluginTask(taskId)
                pluginRuntime.removePluginTask(taskId)
                pluginRuntime.refreshPlugins()
            }
        },
    )
}
@Composable
private fun PluginInstallPage(
    pluginRuntime: CommonFeaturePageRuntime,
    appState: CommonAppState,
    pluginState: State<PluginManagementUiState>,
    pluginTaskState: State<PluginTaskControllerState>,
    navigationContentPadding: PaddingValues,
) {
    val managementState = pluginState.value
    // Only the last start error from the task state reaches the install screen.
    val taskState = pluginTaskState.value
    PluginInstallScreen(
        uiState = managementState,
        operationError = taskState.lastStartError,
        onOpenInstallTicket = remember(pluginRuntime) {
            pluginRuntime::openInstallTicket
        },
        onPreviewInstall = remember(pluginRuntime) {
            pluginRuntime::previewInstall
        },
        onInstall = remember(pluginRuntime) {
            pluginRuntime::install
        },
        onAuthorizeInstall = remember(appState, pluginRuntime) {
            {
                // With no active server, the authorize action does nothing.
                appState.activeServer?.let { server ->
                    pluginRuntime.startAuthorization(server)
                }
            }
        },
        onLogoutAuthorization = remember(pluginRuntime) {
            pluginRuntime::logoutAuthorization
        },
        contentTopPadding = navigationContentPadding.calculateTopPadding(),
    )
}
