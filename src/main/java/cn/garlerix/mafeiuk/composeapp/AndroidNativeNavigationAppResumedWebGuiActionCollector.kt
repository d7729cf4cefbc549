package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppStateSource
import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiResolver
import cn.garlerix.mafeiuk.composeapp.ui.controller.shouldResumeVmConsole
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerSection
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction

import com.talmeza.shared.domain.plugins.PluginId

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class AndroidNativeNavigationAppResumedWebGuiActionCollector(
    private val stateSource: CommonAppStateSource,
    private val appState: CommonAppState,
    private val vmConsoleResolver: VmConsoleWebGuiResolver,
    private val coroutineScope: CoroutineScope,
    private val navController: NavHostController,
    private val actionSource: CommonAppActionSource,
) : kotlinx.coroutines.flow.FlowCollector<PendingWebGuiAction> {
    /**
     * Handles a web GUI action that was deferred until native navigation is ready. Actions for a
     * server other than the active one are dropped, not queued.
     */
    override suspend fun emit(value: PendingWebGuiAction) {
        // This is read once per emission, so every branch compares against the same active server.
        val activeProfileId = stateSource.serverUiState.value.activeServerId
        val vmAction = value as? PendingWebGuiAction.OpenVmConsole
        // VM console actions are checked first and go through shouldResumeVmConsole rather than
        // the profileId checks below.
        if (vmAction != null && shouldResumeVmConsole(activeProfileId, vmAction)) {
            openAndroidVmConsole(
                vmId = vmAction.vmId,
                appState = appState,
                resolver = vmConsoleResolver,
                coroutineScope = coroutineScope,
                navController = navController,
            )
            // Returning here keeps a handled VM console action from reaching the when block, whose
            // else branch would ignore it anyway.
            return
        }
        when (value) {
            is PendingWebGuiAction.OpenTerminal -> {
                if (value.profileId != activeProfileId) {
                    return
                }
                actionSource.openTerminalWorkspace(value.profileId)
                navController.navigate("terminal") {
                    launchSingleTop = true
                }
            }

            is PendingWebGuiAction.OpenFileManager -> {
                if (value.profileId != activeProfileId) {
                    return
                }
                resumeAndroidFileManager(
                    navHostController = navController,
                    action = value,
                )
            }

            is PendingWebGuiAction.OpenDockerCreate -> {
                if (value.profileId != activeProfileId) {
                    return
                }
                // replaceCurrentPage pops the current entry first, so Back from the new page skips
                // the page that requested it.
                if (value.replaceCurrentPage) {
                    navController.popBackStack()
                }
                navController.navigate("docker/create") {
                    launchSingleTop = true
                }
            }

            is PendingWebGuiAction.OpenDockerEdit -> {
                if (value.profileId != activeProfileId) {
                    return
                }
                if (value.replaceCurrentPage) {
                    navController.popBackStack()
                }
                navController.navigate(AppSection.dockerEditRoute(value.containerId)) {
                    launchSingleTop = true
                }
            }

            is PendingWebGuiAction.OpenDockerCompose -> {
                if (value.profileId != activeProfileId) {
                    return
                }
                actionSource.selectDockerSection(DockerSection.Compose)
                // The web sign-in is a dialog over the tab, which stays active: reload with the stored credential.
                actionSource.refreshDockerCompose()
                // Docker is opened like a top-level tab. Popping to Home with saveState and
                // restoreState keeps each tab's stack, and the Compose section is selected before
                // navigating.
                navController.navigate(AppSection.Docker.route) {
                    popUpTo(AppSection.Home.route) {
                        saveState = true
                    }
                    launchSingleTop = true
                    restoreState = true
                }
            }

            is PendingWebGuiAction.OpenUsers -> {
                if (value.profileId != activeProfileId) {
                    return
                }
                // A null userName opens the users list. For example, "alice" goes to the user
                // detail route for alice.
                val targetRoute = value.userName?.let { AppSection.userDetailRoute(it) } ?: "users"
                // The target route is computed before the pop, but neither depends on the other.
                if (value.replaceCurrentPage) {
                    navController.popBackStack()
                }
                navController.navigate(targetRoute) {
                    launchSingleTop = true
                }
            }

            is PendingWebGuiAction.OpenPlugins -> {
                if (value.profileId != activeProfileId) {
                    return
                }
                // Falls back to the plugin list when the filename is null or when
                // PluginId.fromInstalledValue returns null.
                val targetRoute = value.pluginFilename
                    ?.let { PluginId.fromInstalledValue(it) }
                    ?.let { AppSection.pluginDetailRoute(it) }
                    ?: "home/plugins"
                navController.navigate(targetRoute) {
                    launchSingleTop = true
                }
            }

            is PendingWebGuiAction.OpenApplicationCenter -> {
                if (value.profileId != activeProfileId) {
                    return
                }
                navController.navigate(value.destinationRoute ?: "application-center") {
                    launchSingleTop = true
                }
            }

            is PendingWebGuiAction.OpenDashboardCaseModelEditor -> {
                if (value.profileId != activeProfileId) {
                    return
                }
                // Popping to Home without inclusive keeps the existing Home entry instead of
                // creating a second one.
                navController.navigate(AppSection.Home.route) {
                    popUpTo(AppSection.Home.route) {
                        inclusive = false
                    }
                    launchSingleTop = true
                }
                // The editor is opened only after the navigation to Home has been requested.
                actionSource.openDashboardCaseModelEditor()
            }

            else -> Unit
        }
    }
}
