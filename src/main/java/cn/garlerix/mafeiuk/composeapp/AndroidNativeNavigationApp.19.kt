package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import cn.garlerix.mafeiuk.composeapp.ui.app.FeatureRuntimeScope
import cn.garlerix.mafeiuk.composeapp.ui.auth.matchesWebGuiOrigin
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerSection
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterItemType
import com.talmeza.shared.domain.plugins.PluginNativePage
import com.talmeza.shared.domain.plugins.PluginPageDestination
import io.ktor.http.URLProtocol
import io.ktor.http.Url
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun rememberAndroidPluginPageRuntime(hostController: AndroidAppHostController): CommonFeaturePageRuntime {
    val scope = rememberCoroutineScope()
    // Keyed on the host runtime and this scope, so a new host runtime or scope builds a fresh
    // plugin-scoped page runtime instead of reusing the old one.
    val runtime = remember(hostController.runtime, scope) {
        hostController.runtime.createFeaturePageRuntime(
            scope = scope,
            featureScope = FeatureRuntimeScope(plugins = true),
        )
    }
    // Cancels the page runtime when it leaves composition or is replaced by a new key, so an old
    // runtime does not keep working for a page that is gone.
    DisposableEffect(runtime) {
        onDispose { runtime.cancel() }
    }
    return runtime
}

@Composable
private fun rememberAndroidApplicationCenterPageRuntime(hostController: AndroidAppHostController): CommonFeaturePageRuntime {
    val scope = rememberCoroutineScope()
    // Same keying as the plugin runtime, but scoped to the application center feature only.
    val runtime = remember(hostController.runtime, scope) {
        hostController.runtime.createFeaturePageRuntime(
            scope = scope,
            featureScope = FeatureRuntimeScope(applicationCenter = true),
        )
    }
    DisposableEffect(runtime) {
        onDispose { runtime.cancel() }
    }
    return runtime
}

private fun openAndroidApplicationCenterManagement(
    item: ApplicationCenterItem,
    navController: NavHostController,
) {
    when (item.type) {
        ApplicationCenterItemType.DOCKER -> {
            navController.navigate(AppSection.Docker.route) { launchSingleTop = true }
        }

        // Plugins and drivers share the plugins list; there is no separate driver page.
        ApplicationCenterItemType.PLUGIN,
        ApplicationCenterItemType.DRIVER,
        -> {
            navController.navigate("home/plugins") { launchSingleTop = true }
        }

        // These types have no native management screen, so selecting them does nothing.
        ApplicationCenterItemType.LANGUAGE,
        ApplicationCenterItemType.UNKNOWN,
        -> Unit
    }
}

private fun requestAndroidApplicationCenterWebGuiAccess(
    runtime: CommonFeaturePageRuntime,
    appState: CommonAppState,
    destinationRoute: String,
) {
    // Without an active server there is no profile to attach credentials to, so no prompt is
    // shown.
    appState.activeServer?.id?.let { profileId ->
        runtime.requestWebGuiCredential(
            PendingWebGuiAction.OpenApplicationCenter(
                profileId = profileId,
                destinationRoute = destinationRoute,
            ),
        )
    }
}

private fun requestAndroidPluginWebGuiAccess(
    runtime: CommonFeaturePageRuntime,
    appState: CommonAppState,
    navController: NavHostController,
    pluginId: String,
) {
    runAndroidPluginWebGuiAction(
        runtime = runtime,
        appState = appState,
        navController = navController,
        pluginId = pluginId,
        action = runtime::refreshPluginWebGuiEnhancements,
    )
}

private fun runAndroidPluginWebGuiAction(
    runtime: CommonFeaturePageRuntime,
    appState: CommonAppState,
    navController: NavHostController,
    pluginId: String?,
    action: () -> Unit,
) {
    // With no active server the action never runs.
    val profileId = appState.activeServer?.id ?: return
    runWithAndroidWebGuiAccess(
        source = runtime,
        state = appState.webGuiCredentialUiState,
        pendingAction = PendingWebGuiAction.OpenPlugins(profileId, pluginId),
        navController = navController,
        action = action,
    )
}

private fun openAndroidPluginDestination(
    destination: PluginPageDestination,
    runtime: CommonFeaturePageRuntime,
    appState: CommonAppState,
    navController: NavHostController,
    scope: CoroutineScope,
    pluginId: String?,
    onOpenWebService: (String) -> Unit,
) {
    when (destination) {
        is PluginPageDestination.Native -> when (destination.page) {
            PluginNativePage.APPLICATION_CENTER -> {
                navController.navigate("application-center") { launchSingleTop = true }
            }

            // The section is chosen before navigating so the Docker screen opens on its Compose
            // tab.
            PluginNativePage.DOCKER_COMPOSE -> {
                runtime.selectDockerSection(DockerSection.Compose)
                navController.navigate(AppSection.Docker.route) {
                    // Pops back to Home and saves its state, then restores any saved Docker state,
                    // so repeated visits keep a single Docker entry above Home.
                    popUpTo(AppSection.Home.route) { saveState = true }
                    launchSingleTop = true
                    restoreState = true
                }
            }
        }

        is PluginPageDestination.WebService -> {
            // Strings that fail to parse or are not HTTP/HTTPS are dropped without any feedback.
            val url = destination.url.takeIf(::isSafePluginWebUrl) ?: return
            val activeServer = appState.activeServer ?: return
            // Built before the access check so the suspended open can resume this plugin's page
            // for the same server.
            val pendingAction = PendingWebGuiAction.OpenPlugins(activeServer.id, pluginId)
            runAndroidPluginWebGuiAction(
                runtime,
                appState,
                navController,
                pluginId,
            ) {
                // URLs outside the server's WebGUI origin are opened directly.
                if (!activeServer.matchesWebGuiOrigin(url)) {
                    onOpenWebService(url)
                    return@runAndroidPluginWebGuiAction
                }
                scope.launch {
                    handleOpenPluginWebService(
                        runtime,
                        pendingAction,
                        url,
                        onOpenWebService,
                    )
                }
            }
        }

        PluginPageDestination.Unavailable -> Unit
    }
}

private fun isSafePluginWebUrl(value: String): Boolean {
    // A parse failure counts as rejected rather than throwing.
    val parsed = runCatching { Url(value) }.getOrNull() ?: return false
    return parsed.protocol == URLProtocol.HTTP || parsed.protocol == URLProtocol.HTTPS
}
