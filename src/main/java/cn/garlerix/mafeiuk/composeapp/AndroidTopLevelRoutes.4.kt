package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiResolver
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerSection
import cn.garlerix.mafeiuk.composeapp.ui.navigation.requiresWebGuiAccess
import cn.garlerix.mafeiuk.composeapp.ui.screens.homeShortcutLabel
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction
import com.talmeza.shared.domain.navigation.HomeShortcut
import com.talmeza.shared.domain.entitlement.ProFeature
import kotlinx.coroutines.CoroutineScope

// The file manager shortcut needs WebGUI credentials; other WebGUI shortcuts need Pro access.
private fun onHomeShortcutSelected(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    shortcutLabels: Map<HomeShortcut, String>,
    coroutineScope: CoroutineScope,
    shortcut: HomeShortcut,
) {
    // Wrapped in a lambda so the access gates below can defer it or run it once access is granted;
    // a missing label becomes an empty string.
    val openShortcut = {
        openAndroidHomeShortcut(
            shortcut,
            shortcutLabels[shortcut] ?: "",
            appState,
            actionSource,
            coroutineScope,
            navController,
        )
    }
    val server = appState.activeServer
    // With no active server there is no id for the pending action, so the file manager falls
    // through to the Pro check or opens directly.
    if (shortcut == HomeShortcut.FILE_MANAGER && server != null) {
        runWithAndroidWebGuiAccess(
            actionSource = actionSource,
            credentialUiState = appState.webGuiCredentialUiState,
            action = PendingWebGuiAction.OpenFileManager(server.id),
            navController = navController,
            openAction = openShortcut,
        )
    } else if (shortcut.requiresWebGuiAccess()) {
        // The pending action carries the server id so the Application Center can reopen after the
        // Pro gate.
        runWithAndroidProAccess(
            actionSource = actionSource,
            navController = navController,
            feature = ProFeature.WEB_GUI_ACCESS,
            pendingAction = (shortcut == HomeShortcut.APPS)
                .takeIf { it }
                ?.let { server }
                ?.let { PendingWebGuiAction.OpenApplicationCenter(it.id) },
            action = openShortcut,
        )
    } else {
        openShortcut()
    }
}

// Every Docker section except containers needs Pro access while a server is active.
private fun onDockerSectionSelected(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    targetSection: DockerSection,
) {
    val server = appState.activeServer
    // Containers never passes through the Pro gate; with no active server, every section is
    // selected directly.
    if (targetSection != DockerSection.Containers && server != null) {
        runWithAndroidProAccess(
            actionSource = actionSource,
            navController = navController,
            feature = ProFeature.WEB_GUI_ACCESS,
            pendingAction = PendingWebGuiAction.OpenDockerCompose(server.id),
            action = { actionSource.selectDockerSection(targetSection) },
        )
    } else {
        actionSource.selectDockerSection(targetSection)
    }
}

/**
 * Opens the APPS shortcut directly, without the WebGUI or Pro checks used in
 * onHomeShortcutSelected.
 */
private fun onAppsShortcutSelected(
    shortcutLabels: Map<HomeShortcut, String>,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    coroutineScope: CoroutineScope,
    navController: NavHostController,
) {
    openAndroidHomeShortcut(
        HomeShortcut.APPS,
        shortcutLabels[HomeShortcut.APPS] ?: "",
        appState,
        actionSource,
        coroutineScope,
        navController,
    )
}

private fun onDockerComposeCreate(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
) {
    // Does nothing when no server is active, since the pending action needs a server id.
    appState.activeServer?.let { server ->
        runWithAndroidProAccess(
            actionSource = actionSource,
            navController = navController,
            feature = ProFeature.WEB_GUI_ACCESS,
            pendingAction = PendingWebGuiAction.OpenDockerCompose(server.id),
            action = { navController.navigate("docker/compose/create") },
        )
    }
}

private fun onVmConsoleSelected(
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    appState: CommonAppState,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    vmId: String,
) {
    // No pending action is passed, so nothing is queued for the console to resume after the Pro
    // gate.
    runWithAndroidProAccess(
        actionSource = actionSource,
        navController = navController,
        feature = ProFeature.WEB_GUI_ACCESS,
        pendingAction = null,
        action = {
            openAndroidVmConsole(vmId, appState, vmConsoleResolver, coroutineScope, navController)
        },
    )
}

@Composable
fun resolveHomeShortcutLabels(): Map<HomeShortcut, String> =
    buildMap {
        // Every HomeShortcut entry gets a label, so lookups on this map only miss when a different
        // map is passed in.
        HomeShortcut.entries.forEach { shortcut ->
            put(shortcut, homeShortcutLabel(shortcut))
        }
    }
